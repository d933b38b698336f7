#!/usr/bin/env python3
"""Turns the copied AARs into what a plain JVM build can use.

Usage: prepare.py <project root> <android-libs target dir>

- the classes of every AAR (classes.jar and libs/*.jar) go into target/classes, so that this
  module's jar carries them;
- the app's manifest is merged with the libraries' components (providers, services, receivers,
  meta-data), as the Android build's manifest merger would;
- Debian's aapt builds the resource package from src/main/res and the libraries' res folders
  (copies rewritten where this aapt can't read them) and writes the app's R;
- every library package gets an R whose nested classes extend the app R's, so that library
  code's field reads resolve through the superclass;
- Robolectric's com/android/tools/test_config.properties points at the manifest and package.
"""
import os
import re
import shutil
import subprocess
import sys
import xml.etree.ElementTree as ET
import zipfile

ANDROID = 'http://schemas.android.com/apk/res/android'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'io.fenlenix.neeowallet'

root, target = os.path.abspath(sys.argv[1]), os.path.abspath(sys.argv[2])
aar_dir = os.path.join(target, 'aars')
unpacked = os.path.join(target, 'unpacked')
res_copies = os.path.join(target, 'res')
classes = os.path.join(target, 'classes')
gen = os.path.join(target, 'generated-sources', 'r')


def unpack_aars():
    """Unzips each AAR once and copies its classes into target/classes."""
    libs = []
    for name in sorted(os.listdir(aar_dir)):
        if not name.endswith('.aar'):
            continue
        out = os.path.join(unpacked, name[:-4])
        if not os.path.isdir(out):
            with zipfile.ZipFile(os.path.join(aar_dir, name)) as z:
                z.extractall(out)
        stamp = os.path.join(classes, '.unpacked', name)
        if not os.path.exists(stamp):
            jars = [os.path.join(out, 'classes.jar')]
            libdir = os.path.join(out, 'libs')
            if os.path.isdir(libdir):
                jars += [os.path.join(libdir, j) for j in os.listdir(libdir) if j.endswith('.jar')]
            for jar in jars:
                if not os.path.isfile(jar):
                    continue
                with zipfile.ZipFile(jar) as z:
                    for entry in z.namelist():
                        if entry.endswith(('/', '.SF', '.RSA', '.DSA', 'MANIFEST.MF', 'module-info.class')):
                            continue
                        z.extract(entry, classes)
            os.makedirs(os.path.dirname(stamp), exist_ok=True)
            open(stamp, 'w').close()
        libs.append(out)
    return libs


def fix_res(src, dst):
    """Copies a library's res folder, rewritten where Android 10's aapt can't read it."""
    shutil.rmtree(dst, ignore_errors=True)
    for folder in os.listdir(src):
        version = re.search(r'-v(\d+)', folder)
        if version and int(version.group(1)) >= 30:
            continue
        os.makedirs(os.path.join(dst, folder))
        for f in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, f)
            if not f.endswith('.xml'):
                shutil.copy(path, os.path.join(dst, folder, f))
                continue
            text = open(path, encoding='utf-8').read()
            text = re.sub(r'<id name=("[^"]*")\s*/>', r'<item type="id" name=\1/>', text)
            text = re.sub(r'<attr format="[^"]*" name="(android:[^"]*)"\s*/>', r'<attr name="\1"/>', text)
            text = re.sub(r'<attr name="(android:[^"]*)" format="[^"]*"\s*/>', r'<attr name="\1"/>', text)
            if folder.startswith('layout'):
                text = re.sub(r'"@id/', '"@+id/', text)
            open(os.path.join(dst, folder, f), 'w', encoding='utf-8').write(text)


def manifest_package(path):
    return ET.parse(path).getroot().get('package')


def merge_manifests(app_manifest, libs, out):
    """Adds the libraries' application components and permissions to the app's manifest."""
    ET.register_namespace('android', ANDROID)
    ET.register_namespace('tools', 'http://schemas.android.com/tools')
    name_attr = '{%s}name' % ANDROID
    tree = ET.parse(app_manifest)
    manifest = tree.getroot()
    application = manifest.find('application')

    def merge_into(parent, child):
        for existing in parent.findall(child.tag):
            if existing.get(name_attr) == child.get(name_attr):
                for grandchild in child:
                    merge_into(existing, grandchild)
                return
        parent.append(child)

    for lib in libs:
        path = os.path.join(lib, 'AndroidManifest.xml')
        if not os.path.isfile(path):
            continue
        text = open(path, encoding='utf-8').read().replace('${applicationId}', APP_PACKAGE)
        lib_root = ET.fromstring(text)
        for permission in lib_root.findall('uses-permission'):
            merge_into(manifest, permission)
        lib_app = lib_root.find('application')
        if lib_app is not None and application is not None:
            for child in lib_app:
                merge_into(application, child)
    tree.write(out, encoding='utf-8', xml_declaration=True)


def write_library_r(packages):
    app_r = open(os.path.join(gen, *APP_PACKAGE.split('.'), 'R.java'), encoding='utf-8').read()
    app_r = app_r.replace('public static final class', 'public static class')
    open(os.path.join(gen, *APP_PACKAGE.split('.'), 'R.java'), 'w', encoding='utf-8').write(app_r)
    kinds = re.findall(r'public static class (\w+)', app_r)
    for package in packages:
        folder = os.path.join(gen, *package.split('.'))
        os.makedirs(folder, exist_ok=True)
        body = ''.join('  public static final class %s extends %s.R.%s {}\n' % (k, APP_PACKAGE, k) for k in kinds)
        open(os.path.join(folder, 'R.java'), 'w', encoding='utf-8').write(
            '/* Made by android-libs/prepare.py: the library reads its resources through the app R. */\n'
            'package %s;\n\npublic final class R {\n%s}\n' % (package, body))


def main():
    libs = unpack_aars()
    res_dirs = []
    packages = set()
    for lib in libs:
        manifest = os.path.join(lib, 'AndroidManifest.xml')
        if os.path.isfile(manifest):
            packages.add(manifest_package(manifest))
        res = os.path.join(lib, 'res')
        if os.path.isdir(res) and os.listdir(res):
            copy = os.path.join(res_copies, os.path.basename(lib))
            fix_res(res, copy)
            res_dirs.append(copy)
    packages.discard(APP_PACKAGE)

    merged = os.path.join(target, 'AndroidManifest.xml')
    merge_manifests(os.path.join(root, 'src', 'main', 'AndroidManifest.xml'), libs, merged)

    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(target, 'resources.ap_')
    command = ['aapt', 'package', '-f', '-m', '-M', merged, '-I', FRAMEWORK, '-J', gen, '-F', apk,
               '--auto-add-overlay', '-S', os.path.join(root, 'src', 'main', 'res')]
    for res in res_dirs:
        command += ['-S', res]
    subprocess.run(command, check=True)
    write_library_r(sorted(packages))

    config = os.path.join(classes, 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                % (merged, apk, APP_PACKAGE))


main()
