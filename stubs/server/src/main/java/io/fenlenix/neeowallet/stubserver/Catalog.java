/*
 * Stand-in for the backend's currency, fee and app version settings and its market rates: the data
 * file currencies.json, read once per server, and a rate curve computed from it.
 */
package io.fenlenix.neeowallet.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The currency list and per-blockchain fee settings read from currencies.json, plus the rate curve. */
final class Catalog {

    static final String BTC = "BTC";
    static final String ETH = "ETH";
    static final List<String> TIERS = List.of("SAFE_LOW", "AVERAGE", "FAST");

    record Currency(int id, String name, String shortName, String chain, int decimals, String contract,
                    String startColor, String endColor, BigDecimal rate, double volatility, BigDecimal openingCredit) {
        boolean isToken() {
            return contract != null;
        }
    }

    final List<Currency> currencies;
    private final Map<Integer, Currency> byId = new LinkedHashMap<>();
    private final Map<String, BigDecimal> btcFees = new LinkedHashMap<>();
    private final Map<String, BigDecimal> ethGasGwei = new LinkedHashMap<>();
    final Map<String, BigDecimal> exchangeFee = new LinkedHashMap<>();
    final long ethGasLimit;
    final long tokenGasLimit;
    final int btcOpeningOutputs;
    final String latestVersion;
    final String minimumVersion;

    private Catalog(JsonObject root) {
        List<Currency> list = new ArrayList<>();
        for (JsonElement e : root.getAsJsonArray("currencies")) {
            JsonObject o = e.getAsJsonObject();
            Currency c = new Currency(
                    o.get("id").getAsInt(),
                    o.get("name").getAsString(),
                    o.get("short_name").getAsString(),
                    o.get("blockchain_type").getAsString(),
                    o.get("decimals").getAsInt(),
                    o.has("address") ? o.get("address").getAsString().toLowerCase(Locale.ROOT) : null,
                    o.get("start_color").getAsString(),
                    o.get("end_color").getAsString(),
                    new BigDecimal(o.get("rate").getAsString()),
                    o.get("volatility").getAsDouble(),
                    new BigDecimal(o.get("opening_credit").getAsString()));
            list.add(c);
            byId.put(c.id(), c);
        }
        currencies = Collections.unmodifiableList(list);
        JsonObject chains = root.getAsJsonObject("chains");
        JsonObject btc = chains.getAsJsonObject(BTC);
        JsonObject eth = chains.getAsJsonObject(ETH);
        for (String tier : TIERS) {
            btcFees.put(tier, new BigDecimal(btc.getAsJsonObject("fee_per_transaction").get(tier).getAsString()));
            ethGasGwei.put(tier, new BigDecimal(eth.getAsJsonObject("gas_price_gwei").get(tier).getAsString()));
        }
        exchangeFee.put(BTC, new BigDecimal(btc.get("exchange_fee").getAsString()));
        exchangeFee.put(ETH, new BigDecimal(eth.get("exchange_fee").getAsString()));
        btcOpeningOutputs = btc.get("opening_outputs").getAsInt();
        ethGasLimit = eth.get("gas_limit").getAsLong();
        tokenGasLimit = eth.get("token_gas_limit").getAsLong();
        JsonObject app = root.getAsJsonObject("app_version");
        latestVersion = app.get("latest").getAsString();
        minimumVersion = app.get("minimum_supported").getAsString();
    }

    /** Below zero when version a is older than b: dotted numbers, compared part by part ("2.0.10" > "2.0.9"). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(part(x, i), part(y, i));
            if (d != 0) return d;
        }
        return 0;
    }

    private static int part(String[] version, int i) {
        return i < version.length && version[i].matches("\\d{1,9}") ? Integer.parseInt(version[i]) : 0;
    }

    /** Reads currencies.json, or the data file named by the system property stubserver.data. */
    static Catalog load() {
        String file = System.getProperty("stubserver.data");
        try (Reader r = file != null ? Files.newBufferedReader(Path.of(file)) : new InputStreamReader(
                Catalog.class.getResourceAsStream("/currencies.json"), StandardCharsets.UTF_8)) {
            return new Catalog(JsonParser.parseReader(r).getAsJsonObject());
        } catch (Exception e) {
            throw new IllegalStateException("currencies.json can't be read", e);
        }
    }

    Currency get(int id) {
        return byId.get(id);
    }

    /** The blockchain's own coin (BTC or ETH), which pays the network fees. */
    Currency nativeOf(String chain) {
        return currencies.stream().filter(c -> c.chain().equals(chain) && !c.isToken()).findFirst().orElseThrow();
    }

    static String tier(String gasPrice) {
        return TIERS.contains(gasPrice) ? gasPrice : "AVERAGE";
    }

    /** Gas price in wei for a tier. */
    BigInteger gasPriceWei(String tier) {
        return ethGasGwei.get(tier(tier)).movePointRight(9).toBigInteger();
    }

    long gasLimit(Currency c) {
        return c.isToken() ? tokenGasLimit : ethGasLimit;
    }

    /** Network fee of one transaction of currency c at a tier, in units of the blockchain's coin. */
    BigInteger networkFee(Currency c, String tier) {
        if (c.chain().equals(BTC)) return btcFees.get(tier(tier)).movePointRight(8).toBigInteger();
        return gasPriceWei(tier).multiply(BigInteger.valueOf(gasLimit(c)));
    }

    BigInteger exchangeFeeUnits(String chain) {
        return exchangeFee.get(chain).movePointRight(nativeOf(chain).decimals()).toBigInteger();
    }

    // ---- rates: a smooth deterministic curve around the configured rate ----

    private static final double HOUR = 3_600_000d;

    /** USD price of c at time t (ms): the configured rate swung by a weekly, a daily and a 2.5-hour wave. */
    BigDecimal rateAt(Currency c, long t) {
        double v = c.volatility();
        double phase = c.id() * 1.7;
        // Unlike a real market rate, this one is a fixed function of time: the same currency and
        // time always give the same price, and w stays within 1 ± v·(1 + 1/4 + 1/15), so
        // volatility 0.05 keeps the price within about 6.6% of the configured rate.
        double w = 1 + v * Math.sin(2 * Math.PI * t / (7 * 24 * HOUR) + phase)
                + v / 4 * Math.sin(2 * Math.PI * t / (24 * HOUR) + 2 * phase)
                + v / 15 * Math.sin(2 * Math.PI * t / (2.5 * HOUR) + 3 * phase);
        BigDecimal r = c.rate().multiply(BigDecimal.valueOf(w), MathContext.DECIMAL64);
        return r.setScale(r.compareTo(BigDecimal.TEN) >= 0 ? 2 : 4, RoundingMode.HALF_UP);
    }

    /** GROWTH / DEPRECIATION / STAGNATION from the change over the last 24 hours. */
    String rateStatus(Currency c, long now) {
        BigDecimal before = rateAt(c, now - (long) (24 * HOUR));
        BigDecimal change = rateAt(c, now).subtract(before).divide(before, MathContext.DECIMAL64);
        if (change.abs().compareTo(new BigDecimal("0.001")) < 0) return "STAGNATION";
        return change.signum() > 0 ? "GROWTH" : "DEPRECIATION";
    }
}
