/*
 * Stand-in for the state and rules of the Neeo Wallet backend, which can't be had: StubServer routes
 * each endpoint to a method here, which answers from what it keeps in memory.
 */
package io.fenlenix.neeowallet.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import io.fenlenix.neeowallet.stubserver.Catalog.Currency;
import io.fenlenix.neeowallet.stubserver.Chains.ApiError;
import io.fenlenix.neeowallet.stubserver.Chains.EthTx;
import io.fenlenix.neeowallet.stubserver.Chains.Out;
import io.fenlenix.neeowallet.stubserver.Chains.Utxo;
import org.bitcoinj.core.Sha256Hash;
import org.bitcoinj.core.Transaction;
import org.web3j.crypto.Hash;
import org.web3j.utils.Numeric;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static io.fenlenix.neeowallet.stubserver.Chains.bad;
import static java.math.BigInteger.ZERO;

/**
 * Everything the backend keeps, in memory: users and sessions, wallets, a ledger per address and
 * currency (Bitcoin as unspent outputs, Ethereum and its tokens as balances and nonces), histories,
 * built transactions, message queues, exchange requests and pairs. Callers hold the object's lock.
 */
final class Backend {

    private final Catalog catalog;
    private final SecureRandom random = new SecureRandom();
    /** "http://host:port" of the current request, for icon URLs. */
    String base = "";

    private int nextUserId = 1, nextWalletId = 1, nextBuildId = 1, nextEntryId = 1, nextMessageId = 1, nextExchangeId = 1;

    static final class User {
        int id;
        String username;
        byte[] salt;
        byte[] passwordHash;
        String pushToken;
        final Set<Integer> favouritePairs = new HashSet<>();
    }

    private final Map<String, User> usersByName = new HashMap<>();
    private final Map<String, User> sessions = new HashMap<>();

    private static final class Wallet {
        int id;
        User owner;
        String address;
        String title;
        boolean exchanger;
        String chain;
        /** bound currency id -> visible */
        final Map<Integer, Boolean> currencies = new LinkedHashMap<>();
    }

    private final Map<Integer, Wallet> wallets = new TreeMap<>();

    // ledger
    private final Map<String, Map<Integer, BigInteger>> ethBalances = new HashMap<>();
    private final Map<String, BigInteger> nonces = new HashMap<>();
    private final Map<String, Utxo> utxos = new LinkedHashMap<>();

    private record Entry(int id, String description, String from, String to, String hash, long time, String value) {
    }

    private final Map<String, List<Entry>> history = new HashMap<>();

    private static final class Built {
        int id;
        User user;
        Wallet wallet;
        Currency currency;
        String recipient;
        BigInteger amount;
        EthTx eth;
        List<Utxo> inputs;
        List<Out> outputs;
        /** what the sender needs per currency id (value plus network fee) */
        final Map<Integer, BigInteger> cost = new HashMap<>();
        Integer exchangeId;
        boolean done;
        JsonObject json;
    }

    private final Map<Integer, Built> builds = new HashMap<>();

    /** A built transaction whose signed hex passed the checks, ready to be applied. */
    private record Signed(Built built, String hash, Transaction btcTx) {
    }

    private static final class Message {
        int id;
        User to;
        String type;
        JsonObject body;
        Integer exchangeId;
    }

    private final List<Message> messages = new ArrayList<>();

    private static final class Pair {
        int id;
        Currency first, second;
        int deals;
        BigDecimal volume = BigDecimal.ZERO;
    }

    private final List<Pair> pairs = new ArrayList<>();

    private static final class Side {
        User user;
        Wallet pay, receive;
        Built userTx, feeTx;
        List<Signed> signed;
    }

    private static final class Exchange {
        int id;
        User owner;
        Wallet from, to;
        Currency currencyFrom, currencyTo;
        BigInteger amountFrom, amountTo;
        long createdAt;
        Pair pair;
        String status = "OPEN"; // OPEN -> WAIT_SIGN -> DONE
        Side maker, taker;
    }

    private final Map<Integer, Exchange> exchanges = new TreeMap<>();

    Backend(Catalog catalog) {
        this.catalog = catalog;
        List<Currency> cs = catalog.currencies;
        for (int i = 0; i < cs.size(); i++)
            for (int j = i + 1; j < cs.size(); j++) {
                Pair p = new Pair();
                p.id = pairs.size() + 1;
                p.first = cs.get(i);
                p.second = cs.get(j);
                pairs.add(p);
            }
    }

    // =================================================================================== users

    JsonObject register(JsonObject b) {
        String username = str(b, "username"), password = str(b, "password");
        if (!password.equals(str(b, "matching_password"))) throw bad("Passwords don't match");
        if (usersByName.containsKey(username)) throw new ApiError(400, "user_exists", "User " + username + " already exists");
        User u = new User();
        u.id = nextUserId++;
        u.username = username;
        u.salt = new byte[16];
        random.nextBytes(u.salt);
        u.passwordHash = hash(u.salt, password);
        usersByName.put(username, u);
        return obj("access_token", newSession(u));
    }

    JsonObject login(JsonObject b) {
        User u = usersByName.get(str(b, "username"));
        if (u == null || !MessageDigest.isEqual(u.passwordHash, hash(u.salt, str(b, "password"))))
            throw new ApiError(400, "invalid_grant", "Wrong username or password");
        return obj("access_token", newSession(u));
    }

    private String newSession(User u) {
        byte[] t = new byte[24];
        random.nextBytes(t);
        String token = HexFormat.of().formatHex(t);
        sessions.put(token, u);
        return token;
    }

    private static byte[] hash(byte[] salt, String password) {
        try {
            MessageDigest d = MessageDigest.getInstance("SHA-256");
            d.update(salt);
            return d.digest(password.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user of an Authorization header ("Bearer <token>"), else 401. */
    User userFor(String authorization) {
        String token = authorization == null ? "" : authorization.trim();
        if (token.regionMatches(true, 0, "Bearer ", 0, 7)) token = token.substring(7).trim();
        User u = sessions.get(token);
        if (u == null) throw new ApiError(401, "unauthorized", "Missing or invalid access token");
        return u;
    }

    String pushToken(String username) {
        User u = usersByName.get(username);
        return u == null ? null : u.pushToken;
    }

    JsonObject setPushToken(User user, JsonObject b) {
        user.pushToken = str(b, "token");
        return new JsonObject();
    }

    // ================================================================================= wallets

    JsonObject wallets(User user, String accountType) {
        boolean exchanger;
        if ("EXCHANGER".equals(accountType)) exchanger = true;
        else if ("BASE_ACCOUNT".equals(accountType)) exchanger = false;
        else throw bad("account_type must be BASE_ACCOUNT or EXCHANGER");
        JsonArray list = new JsonArray();
        for (Wallet w : wallets.values())
            if (w.owner == user && w.exchanger == exchanger) {
                JsonArray cs = new JsonArray();
                w.currencies.forEach((id, visible) -> cs.add(shortJson(catalog.get(id), visible)));
                list.add(obj("id", w.id, "address", w.address, "title", w.title, "is_exchanger", w.exchanger,
                        "blockchain_type", w.chain, "currencies", cs));
            }
        return obj("wallets", list);
    }

    JsonObject addWallet(User user, JsonObject b) {
        String address = str(b, "address").trim(), chain = str(b, "blockchain_type");
        if (!chain.equals(Catalog.BTC) && !chain.equals(Catalog.ETH)) throw bad("Unknown blockchain_type " + chain);
        if (chain.equals(Catalog.BTC) ? !Chains.isBtcAddress(address) : !Chains.isEthAddress(address))
            throw bad("Not a " + chain + " address: " + address);
        for (Wallet w : wallets.values())
            if (Chains.norm(w.address).equals(Chains.norm(address))) {
                if (w.owner == user) return new JsonObject();
                throw bad("Address " + address + " belongs to another account");
            }
        Wallet w = new Wallet();
        w.id = nextWalletId++;
        w.owner = user;
        w.address = address;
        w.title = b.has("title") && !b.get("title").isJsonNull() ? b.get("title").getAsString() : "";
        w.exchanger = b.has("is_exchanger") && b.get("is_exchanger").getAsBoolean();
        w.chain = chain;
        w.currencies.put(catalog.nativeOf(chain).id(), true);
        wallets.put(w.id, w);
        openingCredit(w);
        return new JsonObject();
    }

    /** Credits a new wallet from the server's address with what currencies.json gives it. */
    private void openingCredit(Wallet w) {
        String from = Chains.serverAddress(w.chain);
        for (Currency c : catalog.currencies) {
            if (!c.chain().equals(w.chain) || c.openingCredit().signum() <= 0) continue;
            BigInteger units = c.openingCredit().movePointRight(c.decimals()).toBigInteger();
            String hash;
            if (c.chain().equals(Catalog.BTC)) {
                hash = Sha256Hash.of(("opening credit " + w.id + " " + w.address).getBytes(StandardCharsets.UTF_8)).toString();
                int n = Math.max(1, catalog.btcOpeningOutputs);
                long each = units.longValue() / n;
                for (int i = 0; i < n; i++) {
                    long v = i == n - 1 ? units.longValue() - each * (n - 1) : each;
                    Utxo u = new Utxo(hash, i, w.address, v);
                    utxos.put(u.key(), u);
                }
            } else {
                hash = Numeric.toHexString(Hash.sha3(("opening credit " + w.id + " " + c.id()).getBytes(StandardCharsets.UTF_8)));
                addBalance(w.address, c, units);
            }
            w.currencies.put(c.id(), true);
            String value = Chains.plain(units, c.decimals());
            record(from, c, new Entry(nextEntryId++, "Opening credit", from, w.address, hash, now(), value));
            record(w.address, c, new Entry(nextEntryId++, "Opening credit", from, w.address, hash, now(), value));
        }
    }

    JsonObject rename(User user, int walletId, JsonObject b) {
        String title = str(b, "title").trim();
        if (title.isEmpty()) throw bad("Title is empty");
        wallet(user, walletId).title = title;
        return new JsonObject();
    }

    JsonObject balance(User user, int walletId) {
        Wallet w = wallet(user, walletId);
        JsonArray list = new JsonArray();
        w.currencies.forEach((id, visible) -> {
            Currency c = catalog.get(id);
            JsonObject o = tokenJson(c);
            o.addProperty("balance", Chains.plain(balanceOf(w.address, c), c.decimals()));
            o.addProperty("is_visible", visible);
            list.add(o);
        });
        return obj("currencies", list);
    }

    JsonObject history(User user, Map<String, String> q) {
        Wallet w = wallet(user, intParam(q, "account_id"));
        Currency c = currency(intParam(q, "currency_id"));
        List<Entry> entries = new ArrayList<>(history.getOrDefault(key(w.address, c), List.of()));
        Collections.reverse(entries);
        List<JsonElement> items = entries.stream().map(e -> (JsonElement) obj("id", e.id(), "description", e.description(),
                "from_address", e.from(), "to_address", e.to(), "status", "SUCCESS", "hash", e.hash(),
                "time", e.time(), "value", e.value())).toList();
        return page(items, q, "transactions");
    }

    private Wallet wallet(User user, int id) {
        Wallet w = wallets.get(id);
        if (w == null || w.owner != user) throw new ApiError(404, "not_found", "Wallet " + id + " not found");
        return w;
    }

    private Currency currency(int id) {
        Currency c = catalog.get(id);
        if (c == null) throw new ApiError(404, "not_found", "Currency " + id + " not found");
        return c;
    }

    // ================================================================================== ledger

    private static String key(String address, Currency c) {
        return Chains.norm(address) + "|" + c.id();
    }

    private void record(String address, Currency c, Entry e) {
        history.computeIfAbsent(key(address, c), k -> new ArrayList<>()).add(e);
    }

    private BigInteger balanceOf(String address, Currency c) {
        if (c.chain().equals(Catalog.BTC)) {
            long sum = 0;
            for (Utxo u : utxos.values()) if (u.address().equals(address)) sum += u.value();
            return BigInteger.valueOf(sum);
        }
        return ethBalances.getOrDefault(Chains.norm(address), Map.of()).getOrDefault(c.id(), ZERO);
    }

    private void addBalance(String address, Currency c, BigInteger delta) {
        ethBalances.computeIfAbsent(Chains.norm(address), k -> new HashMap<>()).merge(c.id(), delta, BigInteger::add);
    }

    private BigInteger nonce(String address) {
        return nonces.getOrDefault(Chains.norm(address), ZERO);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    // ============================================================================ transactions

    JsonObject build(User user, int walletId, int currencyId, JsonObject b) {
        Wallet w = wallet(user, walletId);
        Currency c = currency(currencyId);
        Built built = build(w, c, Chains.toUnits(str(b, "amount"), c.decimals()),
                str(b, "recipient_address").trim(), optStr(b, "gas_price"), Set.of(), null);
        checkCovers(List.of(built));
        return built.json;
    }

    /** Builds an unsigned transaction from the ledger; excluded coins and a fixed nonce serve exchanges. */
    private Built build(Wallet w, Currency c, BigInteger amount, String recipient, String tier,
                        Set<String> excludedCoins, BigInteger fixedNonce) {
        if (!c.chain().equals(w.chain)) throw bad(c.shortName() + " is not on the " + w.chain + " blockchain of wallet " + w.id);
        if (amount.signum() <= 0) throw bad("Amount must be above zero");
        if (c.chain().equals(Catalog.BTC) ? !Chains.isBtcAddress(recipient) : !Chains.isEthAddress(recipient))
            throw bad("Not a " + c.chain() + " address: " + recipient);
        Built t = new Built();
        t.id = nextBuildId++;
        t.user = w.owner;
        t.wallet = w;
        t.currency = c;
        t.recipient = recipient;
        t.amount = amount;
        Currency coin = catalog.nativeOf(c.chain());
        if (c.chain().equals(Catalog.ETH)) {
            BigInteger gasPrice = catalog.gasPriceWei(Catalog.tier(tier));
            BigInteger gas = BigInteger.valueOf(catalog.gasLimit(c));
            t.eth = new EthTx(fixedNonce != null ? fixedNonce : nonce(w.address), gasPrice, gas,
                    c.isToken() ? c.contract() : recipient, c.isToken() ? ZERO : amount,
                    c.isToken() ? Chains.tokenTransferData(recipient, amount) : "");
            t.cost.merge(coin.id(), gas.multiply(gasPrice), BigInteger::add);
            t.cost.merge(c.id(), amount, BigInteger::add);
            t.json = obj("transaction_id", t.id, "currency_id", c.id(), "raw_tx", obj(
                    "gas", t.eth.gas().longValueExact(), "gasPrice", t.eth.gasPrice().longValueExact(),
                    "nonce", t.eth.nonce().longValueExact(), "to", t.eth.to(), "value", t.eth.value().toString(),
                    "data", t.eth.data()));
        } else {
            long fee = catalog.networkFee(c, tier).longValueExact();
            long need = amount.longValueExact() + fee, sum = 0;
            t.inputs = new ArrayList<>();
            for (Utxo u : utxos.values())
                if (sum < need && u.address().equals(w.address) && !excludedCoins.contains(u.key())) {
                    t.inputs.add(u);
                    sum += u.value();
                }
            if (sum < need)
                throw bad("Insufficient funds: " + Chains.plain(BigInteger.valueOf(sum), 8) + " BTC available, "
                        + Chains.plain(BigInteger.valueOf(need), 8) + " BTC needed (amount and network fee)");
            t.outputs = new ArrayList<>(List.of(new Out(recipient, amount.longValueExact())));
            if (sum > need) t.outputs.add(new Out(w.address, sum - need));
            t.cost.put(coin.id(), BigInteger.valueOf(need));
            JsonArray ins = new JsonArray(), outs = new JsonArray();
            for (Utxo u : t.inputs)
                ins.add(obj("addresses", List.of(u.address()), "output_index", u.index(), "prev_hash", u.txid()));
            for (Out o : t.outputs) outs.add(obj("addresses", List.of(o.address()), "value", o.value()));
            t.json = obj("transaction_id", t.id, "currency_id", c.id(), "tx", obj("inputs", ins, "outputs", outs));
        }
        builds.put(t.id, t);
        return t;
    }

    /** Ethereum: the sender's balances cover every listed transaction (values and gas). */
    private void checkCovers(List<Built> txs) {
        Map<String, Map<Integer, BigInteger>> need = new LinkedHashMap<>();
        for (Built t : txs)
            if (t.eth != null)
                t.cost.forEach((id, v) -> need.computeIfAbsent(t.wallet.address, k -> new TreeMap<>()).merge(id, v, BigInteger::add));
        need.forEach((address, perCurrency) -> perCurrency.forEach((id, v) -> {
            Currency c = catalog.get(id);
            BigInteger has = balanceOf(address, c);
            if (has.compareTo(v) < 0)
                throw bad("Insufficient funds: " + Chains.plain(has, c.decimals()) + " " + c.shortName() + " available, "
                        + Chains.plain(v, c.decimals()) + " " + c.shortName() + " needed"
                        + (c.isToken() ? "" : " (amount and network fee)"));
        }));
    }

    JsonObject send(User user, int walletId, int currencyId, JsonObject b) {
        Built t = builds.get(intField(b, "transaction_id"));
        if (t == null || t.user != user || t.exchangeId != null)
            throw new ApiError(404, "not_found", "Transaction " + b.get("transaction_id") + " was not built for you");
        if (t.wallet.id != walletId || t.currency.id() != currencyId)
            throw bad("Transaction " + t.id + " was built for wallet " + t.wallet.id + " and currency " + t.currency.id());
        if (t.done) throw bad("Transaction " + t.id + " was already sent");
        List<Signed> signed = List.of(verify(t, str(b, "sign_tx_hex")));
        checkState(signed);
        apply(signed, optStr(b, "description"));
        return new JsonObject();
    }

    /** Decodes the signed hex and checks it is exactly the built transaction, signed by the sender. */
    private Signed verify(Built t, String hex) {
        if (t.eth != null) return new Signed(t, Chains.verifyEth(t.eth, t.wallet.address, hex), null);
        Transaction tx = Chains.verifyBtc(t.inputs, t.outputs, hex);
        return new Signed(t, tx.getTxId().toString(), tx);
    }

    /** The ledger still allows these transactions: coins unspent, nonces next in line, balances cover. */
    private void checkState(List<Signed> signed) {
        Map<String, BigInteger> nextNonce = new HashMap<>();
        Set<String> spent = new HashSet<>();
        List<Built> eth = new ArrayList<>();
        for (Signed s : signed.stream().sorted(Comparator.comparing(s -> s.built().eth == null ? ZERO : s.built().eth.nonce())).toList()) {
            Built t = s.built();
            if (t.done) throw bad("Transaction " + t.id + " was already sent");
            if (t.eth != null) {
                String a = Chains.norm(t.wallet.address);
                BigInteger expected = nextNonce.getOrDefault(a, nonce(a));
                if (!t.eth.nonce().equals(expected))
                    throw bad("Transaction " + t.id + " has nonce " + t.eth.nonce() + " but the account is at nonce " + expected + "; build it again");
                nextNonce.put(a, expected.add(BigInteger.ONE));
                eth.add(t);
            } else {
                for (Utxo u : t.inputs)
                    if (!utxos.containsKey(u.key()) || !spent.add(u.key()))
                        throw bad("Coin " + u.key() + " of transaction " + t.id + " is already spent; build it again");
            }
        }
        checkCovers(eth);
    }

    /** Moves the amounts, records both sides' history and queues balance and transaction messages. */
    private void apply(List<Signed> signed, String description) {
        Set<String> touched = new LinkedHashSet<>(); // "address|currencyId"
        for (Signed s : signed) {
            Built t = s.built();
            Currency c = t.currency, coin = catalog.nativeOf(c.chain());
            String from = t.wallet.address;
            if (t.eth != null) {
                addBalance(from, coin, t.eth.gas().multiply(t.eth.gasPrice()).negate());
                addBalance(from, c, t.amount.negate());
                addBalance(t.recipient, c, t.amount);
                nonces.merge(Chains.norm(from), BigInteger.ONE, BigInteger::add);
            } else {
                for (Utxo u : t.inputs) utxos.remove(u.key());
                for (int i = 0; i < t.outputs.size(); i++) {
                    Utxo u = new Utxo(s.hash(), i, t.outputs.get(i).address(), t.outputs.get(i).value());
                    utxos.put(u.key(), u);
                }
            }
            t.done = true;
            String text = t.exchangeId == null ? (description == null ? "" : description)
                    : "Exchange #" + t.exchangeId + (t.recipient.equals(Chains.serverAddress(c.chain())) ? " fee" : "");
            String value = Chains.plain(t.amount, c.decimals());
            record(from, c, new Entry(nextEntryId++, text, from, t.recipient, s.hash(), now(), value));
            if (!Chains.norm(from).equals(Chains.norm(t.recipient)))
                record(t.recipient, c, new Entry(nextEntryId++, text, from, t.recipient, s.hash(), now(), value));
            touched.add(key(from, c));
            touched.add(key(t.recipient, c));
            touched.add(key(from, coin));
        }
        for (Wallet w : wallets.values())
            for (Currency c : catalog.currencies)
                if (c.chain().equals(w.chain) && touched.contains(key(w.address, c))) {
                    w.currencies.putIfAbsent(c.id(), true);
                    queue(w.owner, "UPDATE_BALANCE", obj("account_id", w.id, "currency_id", c.id(),
                            "balance", Chains.plain(balanceOf(w.address, c), c.decimals())), null);
                    queue(w.owner, "UPDATE_TRANSACTION", obj("account_id", w.id, "currency_id", c.id()), null);
                }
    }

    // ======================================================================== tokens and utils

    JsonObject currenciesMain() {
        JsonArray list = new JsonArray();
        for (Currency c : catalog.currencies) list.add(shortJson(c, true));
        return obj("currencies", list);
    }

    /** Tokens of the wallet's blockchain not bound to it yet, filtered by short_name (name or short name). */
    JsonObject trusted(User user, int walletId, Map<String, String> q) {
        Wallet w = wallet(user, walletId);
        List<JsonElement> items = catalog.currencies.stream()
                .filter(c -> c.isToken() && c.chain().equals(w.chain) && !w.currencies.containsKey(c.id()))
                .filter(named(q.get("short_name"))).map(c -> (JsonElement) tokenJson(c)).toList();
        return page(items, q, "currencies");
    }

    JsonObject searchTokens(Map<String, String> q) {
        List<JsonElement> items = catalog.currencies.stream().filter(Currency::isToken)
                .filter(named(q.get("currency_name"))).map(c -> (JsonElement) tokenJson(c)).toList();
        return page(items, q, "currencies");
    }

    JsonObject lightSearch(Map<String, String> q) {
        List<JsonElement> items = catalog.currencies.stream().filter(named(q.get("currency_name")))
                .map(c -> (JsonElement) obj("id", c.id(), "name", c.name(), "address", address(c),
                        "short_name", c.shortName(), "blockchain_type", c.chain())).toList();
        return page(items, q, "currencies");
    }

    private static Predicate<Currency> named(String pattern) {
        String p = pattern == null ? "" : pattern.trim().toLowerCase(Locale.ROOT);
        return c -> c.name().toLowerCase(Locale.ROOT).contains(p) || c.shortName().toLowerCase(Locale.ROOT).contains(p);
    }

    JsonObject bind(User user, int walletId, int currencyId) {
        Wallet w = wallet(user, walletId);
        Currency c = currency(currencyId);
        if (!c.chain().equals(w.chain)) throw bad(c.shortName() + " can't be added to a " + w.chain + " wallet");
        w.currencies.putIfAbsent(c.id(), true);
        return new JsonObject();
    }

    JsonObject visibility(User user, int walletId, JsonObject b) {
        Wallet w = wallet(user, walletId);
        if (!b.has("ids") || !b.get("ids").isJsonArray()) throw bad("Field ids is missing");
        boolean visible = b.has("visibility") && b.get("visibility").getAsBoolean();
        for (JsonElement e : b.getAsJsonArray("ids")) {
            int id = e.getAsInt();
            if (!w.currencies.containsKey(id)) throw bad("Currency " + id + " is not in wallet " + w.id);
            w.currencies.put(id, visible);
        }
        return new JsonObject();
    }

    /** The app's version against the data file's: older than the minimum supported is critical, older than the latest optional. */
    JsonObject update(Map<String, String> q) {
        String version = q.getOrDefault("version", "");
        if (Catalog.compareVersions(version, catalog.minimumVersion) < 0)
            return obj("critical", true, "message",
                    "Version " + version + " is no longer supported: please update to " + catalog.latestVersion, "success", false);
        if (Catalog.compareVersions(version, catalog.latestVersion) < 0)
            return obj("critical", false, "message", "Version " + catalog.latestVersion + " is available", "success", false);
        return obj("critical", false, "message", "Version " + version + " is up to date", "success", true);
    }

    /** Network fee per tier for one transaction of the currency, and the exchange fee (STATIC), in the blockchain's coin. */
    JsonObject gasFee(int currencyId) {
        Currency c = currency(currencyId);
        int decimals = catalog.nativeOf(c.chain()).decimals();
        JsonObject o = new JsonObject();
        for (String tier : Catalog.TIERS) o.addProperty(tier, Chains.comma(catalog.networkFee(c, tier), decimals));
        o.addProperty("STATIC", Chains.comma(catalog.exchangeFee.get(c.chain())));
        return o;
    }

    private void queue(User to, String type, JsonObject body, Integer exchangeId) {
        Message m = new Message();
        m.id = nextMessageId++;
        m.to = to;
        m.type = type;
        m.body = body;
        m.exchangeId = exchangeId;
        messages.add(m);
    }

    /** The user's queue; balance and transaction updates are handed out once, sign requests until signed. */
    JsonArray messages(User user) {
        JsonArray list = new JsonArray();
        for (Message m : messages) if (m.to == user) list.add(obj("id", m.id, "type", m.type, "message", m.body));
        messages.removeIf(m -> m.to == user && m.exchangeId == null);
        return list;
    }

    // ================================================================================ exchange

    JsonObject pairs(User user, Map<String, String> q) {
        Integer first = optInt(q, "first_currency_id"), second = optInt(q, "second_currency_id");
        boolean favourites = "true".equalsIgnoreCase(q.get("is_favorite"));
        List<Pair> list = pairs.stream()
                .filter(p -> first == null && second == null || involves(p, first) || involves(p, second))
                .filter(p -> !favourites || user.favouritePairs.contains(p.id))
                .collect(Collectors.toCollection(ArrayList::new));
        String order = q.get("volume");
        if ("asc".equals(order)) list.sort(Comparator.comparing((Pair p) -> p.volume));
        if ("desc".equals(order)) list.sort(Comparator.comparing((Pair p) -> p.volume).reversed());
        List<JsonElement> items = list.stream().map(p -> (JsonElement) obj("exchange_pair_id", p.id, "deals", p.deals,
                "volume", p.volume.doubleValue(), "is_favorite", user.favouritePairs.contains(p.id),
                "first_currency", pairCurrency(p.first), "second_currency", pairCurrency(p.second))).toList();
        return page(items, q, "exchange_pairs");
    }

    private static boolean involves(Pair p, Integer id) {
        return id != null && (p.first.id() == id || p.second.id() == id);
    }

    private JsonObject pairCurrency(Currency c) {
        JsonObject o = tokenJson(c);
        o.addProperty("if_favorite", c.endColor()); // the app's Currency reads its end colour from this key
        return o;
    }

    private Pair pair(int id) {
        if (id < 1 || id > pairs.size()) throw new ApiError(404, "not_found", "Exchange pair " + id + " not found");
        return pairs.get(id - 1);
    }

    private Pair pairOf(Currency a, Currency b) {
        return pairs.stream().filter(p -> p.first == a && p.second == b || p.first == b && p.second == a).findFirst().orElseThrow();
    }

    JsonObject setFavourite(User user, JsonObject b) {
        user.favouritePairs.add(pair(intField(b, "exchange_pair_id")).id);
        return new JsonObject();
    }

    JsonObject unsetFavourite(User user, int pairId) {
        user.favouritePairs.remove(pair(pairId).id);
        return new JsonObject();
    }

    JsonObject createExchange(User user, JsonObject b) {
        Wallet from = wallet(user, intField(b, "account_from_id")), to = wallet(user, intField(b, "account_to_id"));
        Currency cf = currency(intField(b, "currency_from_type_id")), ct = currency(intField(b, "currency_to_type_id"));
        if (cf == ct) throw bad("Both sides of the exchange are " + cf.shortName());
        if (!from.chain.equals(cf.chain())) throw bad("Wallet " + from.id + " is not on the " + cf.chain() + " blockchain of " + cf.shortName());
        if (!to.chain.equals(ct.chain())) throw bad("Wallet " + to.id + " is not on the " + ct.chain() + " blockchain of " + ct.shortName());
        Exchange e = new Exchange();
        e.amountFrom = Chains.toUnits(str(b, "amount_from"), cf.decimals());
        e.amountTo = Chains.toUnits(str(b, "amount_to"), ct.decimals());
        if (e.amountFrom.signum() <= 0 || e.amountTo.signum() <= 0) throw bad("Amounts must be above zero");
        BigInteger has = balanceOf(from.address, cf);
        if (has.compareTo(e.amountFrom) < 0)
            throw bad("Insufficient funds: " + Chains.plain(has, cf.decimals()) + " " + cf.shortName() + " in wallet " + from.id);
        e.id = nextExchangeId++;
        e.owner = user;
        e.from = from;
        e.to = to;
        e.currencyFrom = cf;
        e.currencyTo = ct;
        e.createdAt = now();
        e.pair = pairOf(cf, ct);
        if (b.has("is_favorite_pair") && b.get("is_favorite_pair").getAsBoolean()) user.favouritePairs.add(e.pair.id);
        exchanges.put(e.id, e);
        return exchangeJson(e);
    }

    JsonObject deleteExchange(User user, int id) {
        Exchange e = exchanges.get(id);
        if (e == null || e.owner != user) throw new ApiError(404, "not_found", "Exchange " + id + " not found");
        if (e.status.equals("DONE")) throw bad("Exchange " + id + " is already done");
        messages.removeIf(m -> m.exchangeId != null && m.exchangeId == id);
        exchanges.remove(id);
        return exchangeJson(e);
    }

    /** Accepting an offer: builds both sides' payment and fee transactions and asks both to sign them. */
    JsonObject accept(User user, JsonObject b) {
        int id = intField(b, "exchange_id");
        Exchange e = exchanges.get(id);
        if (e == null) throw new ApiError(404, "not_found", "Exchange " + id + " not found");
        if (!e.status.equals("OPEN")) throw bad("Exchange " + id + " is no longer open");
        if (e.owner == user) throw bad("You can't accept your own exchange request");
        List<Wallet> mine = new ArrayList<>();
        for (String k : List.of("account_from_id", "account_to_id"))
            if (b.has(k) && !b.get(k).isJsonNull()) mine.add(wallet(user, b.get(k).getAsInt()));
        Side maker = side(e.owner, e.from, e.to, e.currencyFrom, e.amountFrom, pickWallet(mine, e.currencyFrom).address, e.id);
        Side taker = side(user, pickWallet(mine, e.currencyTo), pickWallet(mine, e.currencyFrom), e.currencyTo, e.amountTo, e.to.address, e.id);
        e.maker = maker;
        e.taker = taker;
        e.status = "WAIT_SIGN";
        for (Side s : List.of(maker, taker))
            queue(s.user, "EXCHANGE_WAIT_SIGN", obj("exchange_id", e.id, "address", s.pay.address, "blockchain_type", s.pay.chain,
                    "fee_transaction", s.feeTx.json, "user_transaction", s.userTx.json), e.id);
        return new JsonObject();
    }

    private static Wallet pickWallet(List<Wallet> ws, Currency c) {
        return ws.stream().filter(w -> w.chain.equals(c.chain())).findFirst()
                .orElseThrow(() -> bad("No " + c.chain() + " wallet among account_from_id / account_to_id"));
    }

    private Side side(User u, Wallet pay, Wallet receive, Currency c, BigInteger amount, String recipient, int exchangeId) {
        Side s = new Side();
        s.user = u;
        s.pay = pay;
        s.receive = receive;
        s.userTx = build(pay, c, amount, recipient, "AVERAGE", Set.of(), null);
        Set<String> used = s.userTx.inputs == null ? Set.of()
                : s.userTx.inputs.stream().map(Utxo::key).collect(Collectors.toSet());
        BigInteger nonce = s.userTx.eth == null ? null : s.userTx.eth.nonce().add(BigInteger.ONE);
        s.feeTx = build(pay, catalog.nativeOf(c.chain()), catalog.exchangeFeeUnits(c.chain()),
                Chains.serverAddress(c.chain()), "AVERAGE", used, nonce);
        checkCovers(List.of(s.userTx, s.feeTx));
        s.userTx.exchangeId = exchangeId;
        s.feeTx.exchangeId = exchangeId;
        return s;
    }

    /** One side's signatures; when both sides have signed, all four transactions are applied together. */
    JsonObject sign(User user, JsonObject b) {
        int id = intField(b, "exchange_id");
        Exchange e = exchanges.get(id);
        if (e == null || !e.status.equals("WAIT_SIGN") || e.maker.user != user && e.taker.user != user)
            throw new ApiError(404, "not_found", "No exchange " + id + " waiting for your signature");
        Side s = e.maker.user == user ? e.maker : e.taker, other = s == e.maker ? e.taker : e.maker;
        if (s.signed != null) throw bad("Exchange " + id + " is already signed by you");
        List<Signed> signed = List.of(verify(s.userTx, str(b, "signed_tx")), verify(s.feeTx, str(b, "signed_tx_fee")));
        checkState(signed);
        s.signed = signed;
        messages.removeIf(m -> m.to == user && m.exchangeId != null && m.exchangeId == id);
        if (other.signed == null) return obj("message", "Exchange #" + id + " signed, waiting for the other side");
        List<Signed> all = new ArrayList<>(e.maker.signed);
        all.addAll(e.taker.signed);
        try {
            checkState(all);
        } catch (ApiError error) {
            e.status = "OPEN";
            e.maker = e.taker = null;
            messages.removeIf(m -> m.exchangeId != null && m.exchangeId == id);
            throw bad("Exchange #" + id + " can't be completed (" + error.getMessage() + "); it is open again");
        }
        apply(all, null);
        e.status = "DONE";
        e.pair.deals++;
        e.pair.volume = e.pair.volume.add(new BigDecimal(e.amountFrom).movePointLeft(e.currencyFrom.decimals())
                .multiply(catalog.rateAt(e.currencyFrom, System.currentTimeMillis())).setScale(2, RoundingMode.HALF_UP));
        return obj("message", "Exchange #" + id + " completed");
    }

    // ---- exchange lists. preference_type is read from the request owner's side: "sell" = the request
    // sells the target (pair's first) currency, "buy" = it buys it, anything else = both.

    private List<Exchange> market(User user) {
        return exchanges.values().stream().filter(e -> e.status.equals("OPEN") && e.owner != user).toList();
    }

    private static boolean prefers(Exchange e, int target, String pref) {
        if ("sell".equals(pref)) return e.currencyFrom.id() == target;
        if ("buy".equals(pref)) return e.currencyTo.id() == target;
        return e.currencyFrom.id() == target || e.currencyTo.id() == target;
    }

    private static boolean involves(Exchange e, Integer id) {
        return id == null || e.currencyFrom.id() == id || e.currencyTo.id() == id;
    }

    private static BigDecimal amount(BigInteger units, Currency c) {
        return new BigDecimal(units).movePointLeft(c.decimals());
    }

    /**
     * amount_from or amount_to of an exchange. The fast-exchange endpoints (a target currency given)
     * read "from" as the target currency's side, as the app sends and reads them, whichever way the
     * request goes.
     */
    private static BigDecimal side(Exchange e, String side, Integer target) {
        boolean from = side.equals("from") == (target == null || e.currencyFrom.id() == target);
        return from ? amount(e.amountFrom, e.currencyFrom) : amount(e.amountTo, e.currencyTo);
    }

    private static Predicate<Exchange> bounds(Map<String, String> q) {
        return bounds(q, null);
    }

    /** amount_from/to_le/ge bounds (either decimal separator). */
    private static Predicate<Exchange> bounds(Map<String, String> q, Integer target) {
        BigDecimal fromLe = dec(q, "amount_from_le"), fromGe = dec(q, "amount_from_ge"),
                toLe = dec(q, "amount_to_le"), toGe = dec(q, "amount_to_ge");
        return e -> {
            BigDecimal f = side(e, "from", target), t = side(e, "to", target);
            return (fromLe == null || f.compareTo(fromLe) <= 0) && (fromGe == null || f.compareTo(fromGe) >= 0)
                    && (toLe == null || t.compareTo(toLe) <= 0) && (toGe == null || t.compareTo(toGe) >= 0);
        };
    }

    private JsonObject exchangePage(List<Exchange> list, Map<String, String> q) {
        return exchangePage(list, q, null);
    }

    /** amount_from_order / amount_to_order ("asc"/"desc"); newest first otherwise. */
    private JsonObject exchangePage(List<Exchange> list, Map<String, String> q, Integer target) {
        Comparator<Exchange> order = null;
        for (String side : List.of("from", "to")) {
            String dir = q.get("amount_" + side + "_order");
            if (!"asc".equals(dir) && !"desc".equals(dir)) continue;
            Comparator<Exchange> c = Comparator.comparing(e -> side(e, side, target));
            if (dir.equals("desc")) c = c.reversed();
            order = order == null ? c : order.thenComparing(c);
        }
        List<Exchange> sorted = new ArrayList<>(list);
        sorted.sort(order != null ? order : Comparator.comparing((Exchange e) -> e.id).reversed());
        return page(sorted.stream().map(e -> (JsonElement) exchangeJson(e)).toList(), q, "exchanges");
    }

    JsonObject myExchanges(User user, Map<String, String> q) {
        Integer first = optInt(q, "first_currency_id"), second = optInt(q, "second_currency_id");
        String pref = q.get("preference_type");
        return exchangePage(exchanges.values().stream().filter(e -> e.owner == user && !e.status.equals("DONE"))
                .filter(e -> involves(e, first) && involves(e, second))
                .filter(e -> first == null || prefers(e, first, pref)).toList(), q);
    }

    JsonObject marketExchanges(User user, Map<String, String> q) {
        return exchangePage(market(user), q);
    }

    private List<Exchange> pairMarket(User user, int pairId, Map<String, String> q) {
        Pair p = pair(pairId);
        return market(user).stream().filter(e -> e.pair == p)
                .filter(e -> prefers(e, p.first.id(), q.get("preference_type"))).toList();
    }

    JsonObject pairExchanges(User user, int pairId, Map<String, String> q) {
        return exchangePage(pairMarket(user, pairId, q).stream().filter(bounds(q)).toList(), q);
    }

    JsonObject pairRange(User user, int pairId, Map<String, String> q) {
        return range(pairMarket(user, pairId, q), true, null);
    }

    private List<Exchange> fastMarket(User user, int targetId, Map<String, String> q) {
        currency(targetId);
        Integer additional = optInt(q, "additional_currency_id");
        return market(user).stream().filter(e -> prefers(e, targetId, q.get("preference_type")))
                .filter(e -> additional == null || (e.currencyFrom.id() == targetId ? e.currencyTo : e.currencyFrom).id() == additional)
                .toList();
    }

    JsonObject fastExchanges(User user, int targetId, Map<String, String> q) {
        return exchangePage(fastMarket(user, targetId, q).stream().filter(bounds(q, targetId)).toList(), q, targetId);
    }

    JsonObject fastRange(User user, int targetId, Map<String, String> q) {
        return range(fastMarket(user, targetId, q), false, targetId);
    }

    /** min and max of amount_from and amount_to: v2 sends strings with a comma, v1 numbers. */
    private JsonObject range(List<Exchange> list, boolean asStrings, Integer target) {
        JsonObject o = new JsonObject();
        for (String side : List.of("from", "to")) {
            List<BigDecimal> v = list.stream().map(e -> side(e, side, target)).sorted().toList();
            BigDecimal min = v.isEmpty() ? BigDecimal.ZERO : v.get(0), max = v.isEmpty() ? BigDecimal.ZERO : v.get(v.size() - 1);
            o.add("currency_" + side, asStrings ? obj("max", Chains.comma(max), "min", Chains.comma(min))
                    : obj("max", max.doubleValue(), "min", min.doubleValue()));
        }
        return o;
    }

    private JsonObject exchangeJson(Exchange e) {
        return obj("id", e.id, "amount_from", Chains.comma(e.amountFrom, e.currencyFrom.decimals()),
                "amount_to", Chains.comma(e.amountTo, e.currencyTo.decimals()), "created_at", e.createdAt,
                "blockchain_type_from", e.currencyFrom.chain(), "blockchain_type_to", e.currencyTo.chain(),
                "currency_from", tokenJson(e.currencyFrom), "currency_to", tokenJson(e.currencyTo),
                "exchange_pair_id", e.pair.id, "first_currency_id", e.pair.first.id(), "second_currency_id", e.pair.second.id());
    }

    /** Rate points of both currencies every hour or day from from_date to to_date (ms), at most 2000 each. */
    JsonObject graphic(Map<String, String> q) {
        List<Currency> cs = List.of(currency(intParam(q, "first_currency_id")), currency(intParam(q, "second_currency_id")));
        long from = longParam(q, "from_date"), to = longParam(q, "to_date");
        if (from > to) throw bad("from_date is after to_date");
        String group = q.getOrDefault("group_type", "hour");
        long step = switch (group) {
            case "hour" -> 3_600_000L;
            case "day" -> 86_400_000L;
            default -> throw bad("group_type must be hour or day");
        };
        long start = Math.floorDiv(from + step - 1, step) * step;
        if (to >= start && (to - start) / step >= 2000) start += ((to - start) / step - 1999) * step;
        JsonArray items = new JsonArray();
        for (Currency c : cs) {
            JsonArray rates = new JsonArray();
            for (long t = start; t <= to; t += step) {
                BigDecimal amount = catalog.rateAt(c, t), prev = catalog.rateAt(c, t - step);
                BigDecimal percent = amount.subtract(prev).multiply(BigDecimal.valueOf(100)).divide(prev, MathContext.DECIMAL64)
                        .setScale(2, RoundingMode.HALF_UP);
                rates.add(obj("amount", amount.toPlainString(), "percent", percent.toPlainString(), "time", t));
            }
            items.add(obj("currency_id", c.id(), "rates", rates));
        }
        return obj("items", items);
    }

    // =================================================================================== JSON

    private String address(Currency c) {
        return c.isToken() ? c.contract() : "";
    }

    private JsonObject rate(Currency c) {
        long t = System.currentTimeMillis();
        return obj("amount", catalog.rateAt(c, t).toPlainString(), "status", catalog.rateStatus(c, t));
    }

    private JsonObject shortJson(Currency c, boolean visible) {
        return obj("id", c.id(), "name", c.name(), "short_name", c.shortName(), "is_visible", visible, "blockchain_type", c.chain());
    }

    private JsonObject tokenJson(Currency c) {
        return obj("id", c.id(), "name", c.name(), "address", address(c), "short_name", c.shortName(),
                "icon_url", base + "/icons/" + c.shortName() + ".png", "start_color", c.startColor(), "end_color", c.endColor(),
                "exchange_rate", rate(c), "blockchain_type", c.chain());
    }

    /** Colours of a currency for its icon, by short name. */
    Currency currencyByShortName(String shortName) {
        return catalog.currencies.stream().filter(c -> c.shortName().equalsIgnoreCase(shortName)).findFirst().orElse(null);
    }

    /** {next_num, prev_num, pages, total, key: [...]} for page (from 1) and per_page. */
    private static JsonObject page(List<JsonElement> all, Map<String, String> q, String key) {
        int perPage = Math.max(1, Math.min(100, optInt(q, "per_page") == null ? 20 : optInt(q, "per_page")));
        int page = Math.max(1, optInt(q, "page") == null ? 1 : optInt(q, "page"));
        int pages = (all.size() + perPage - 1) / perPage;
        JsonArray items = new JsonArray();
        all.stream().skip((long) (page - 1) * perPage).limit(perPage).forEach(items::add);
        return obj("next_num", page < pages ? page + 1 : null, "prev_num", page > 1 ? page - 1 : null,
                "pages", pages, "total", all.size(), key, items);
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    private static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof String s) return new JsonPrimitive(s);
        if (v instanceof Number n) return new JsonPrimitive(n);
        if (v instanceof Boolean b) return new JsonPrimitive(b);
        if (v instanceof List<?> l) {
            JsonArray a = new JsonArray();
            l.forEach(x -> a.add(json(x)));
            return a;
        }
        throw new IllegalArgumentException(v.getClass().toString());
    }

    // ============================================================================== parameters

    private static String str(JsonObject b, String k) {
        if (!b.has(k) || b.get(k).isJsonNull()) throw bad("Field " + k + " is missing");
        return b.get(k).getAsString();
    }

    private static String optStr(JsonObject b, String k) {
        return b.has(k) && !b.get(k).isJsonNull() ? b.get(k).getAsString() : null;
    }

    private static int intField(JsonObject b, String k) {
        try {
            return Integer.parseInt(str(b, k));
        } catch (NumberFormatException e) {
            throw bad("Field " + k + " is not a number");
        }
    }

    private static Integer optInt(Map<String, String> q, String k) {
        String v = q.get(k);
        if (v == null || v.isBlank() || v.equals("null")) return null;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw bad("Parameter " + k + " is not a number");
        }
    }

    private static int intParam(Map<String, String> q, String k) {
        Integer v = optInt(q, k);
        if (v == null) throw bad("Parameter " + k + " is missing");
        return v;
    }

    private static long longParam(Map<String, String> q, String k) {
        try {
            return Long.parseLong(q.getOrDefault(k, "").trim());
        } catch (NumberFormatException e) {
            throw bad("Parameter " + k + " is missing or not a number");
        }
    }

    private static BigDecimal dec(Map<String, String> q, String k) {
        String v = q.get(k);
        if (v == null || v.isBlank() || v.equals("null")) return null;
        try {
            return new BigDecimal(v.trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            throw bad("Parameter " + k + " is not a number");
        }
    }
}
