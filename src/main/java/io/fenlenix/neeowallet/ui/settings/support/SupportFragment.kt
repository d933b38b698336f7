/*
 * Shows the support screen: a toolbar that navigates up, and one text view that joins a support
 * sentence with the support email and opens a mail app when tapped. onCreateView inflates the
 * binding first, then wires listeners and sets the text, because both of those steps read the
 * lateinit binding. The text is built from two spans: the sentence takes the on-primary text
 * color, and the email is underlined and colored dark green.
 */
package io.fenlenix.neeowallet.ui.settings.support

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.databinding.FragmentSupportBinding
import io.fenlenix.neeowallet.model.providers.getResString
import io.fenlenix.neeowallet.ui.base.NavigationFragment
import io.fenlenix.neeowallet.utils.colorByAttr

class SupportFragment : NavigationFragment() {

  private lateinit var binding: FragmentSupportBinding

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    setUpBindings(inflater)
    initUI()

    return binding.root
  }

  private fun setUpBindings(inflater: LayoutInflater) {
    binding = FragmentSupportBinding.inflate(inflater)
  }

  private fun initUI() {
    initNavigation()
    initVisual()
  }

  private fun initNavigation() {
    binding.apply {
      toolbar.setNavigationOnClickListener { navController.navigateUp() }
      connectOurSupportTeamText.setOnClickListener {
        // The mailto Uri holds only the address from resources. ACTION_SENDTO wrapped in a chooser
        // with no title lets the user pick which mail app sends it.
        startActivity(
            Intent.createChooser(
                Uri.fromParts(
                    "mailto",
                    getResString(R.string.long_text_support_team_email),
                    null
                ).let { uri ->
                    Intent(Intent.ACTION_SENDTO, uri)
                },
                null
            )
        )
      }
    }
  }

  private fun initVisual() {
    val builder = SpannableStringBuilder()
    val textSpan = SpannableString(getResString(R.string.long_text_support_team))
    // SPAN_EXCLUSIVE_INCLUSIVE lets the span grow over text inserted at its end, so the space
    // appended next also takes the sentence color.
    textSpan.setSpan(
        ForegroundColorSpan(requireContext().colorByAttr(R.attr.uiKitTextColorOnPrimary)),
        0,
        textSpan.length,
        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
    )
    builder.append(textSpan).append(' ')
    val emailSpan = SpannableString(getResString(R.string.long_text_support_team_email))
    emailSpan.setSpan(
      UnderlineSpan(),
      0,
      emailSpan.length,
      Spanned.SPAN_EXCLUSIVE_INCLUSIVE
    )
    emailSpan.setSpan(
        ForegroundColorSpan(requireContext().colorByAttr(R.attr.uiKitDarkGreenColor)),
        0,
        emailSpan.length,
        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
    )
    builder.append(emailSpan)

    binding.connectOurSupportTeamText.text = builder
  }
}
