/*
 * Stand-in for the blockchains (Bitcoin, Ethereum and its ERC-20 tokens) the backend would reach:
 * amounts, addresses and the decoding and checks of the signed transactions the app sends.
 */
package io.fenlenix.neeowallet.stubserver;

import org.bitcoinj.core.ECKey;
import org.bitcoinj.core.LegacyAddress;
import org.bitcoinj.core.NetworkParameters;
import org.bitcoinj.core.Sha256Hash;
import org.bitcoinj.core.Transaction;
import org.bitcoinj.core.TransactionInput;
import org.bitcoinj.core.TransactionOutput;
import org.bitcoinj.params.MainNetParams;
import org.bitcoinj.script.Script;
import org.bitcoinj.script.ScriptBuilder;
import org.web3j.abi.FunctionEncoder;
import org.web3j.abi.datatypes.Address;
import org.web3j.abi.datatypes.Function;
import org.web3j.abi.datatypes.generated.Uint256;
import org.web3j.crypto.ECKeyPair;
import org.web3j.crypto.Hash;
import org.web3j.crypto.Keys;
import org.web3j.crypto.RawTransaction;
import org.web3j.crypto.SignedRawTransaction;
import org.web3j.crypto.TransactionDecoder;
import org.web3j.utils.Numeric;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.HexFormat;
import java.util.List;
import java.util.Locale;

/**
 * What the two blockchains need: amounts in base units, addresses, and the checks of the signed
 * hex the app sends. The app signs Bitcoin as legacy P2PKH on MainNetParams (BitcoinRepository)
 * and Ethereum as a legacy transaction without a chain id (EthereumRepository), so both are
 * decoded and checked that way here.
 */
final class Chains {

    static final NetworkParameters BTC_PARAMS = MainNetParams.get();

    private Chains() {
    }

    /** A request failed in a way the app should see: status, error code and description. */
    static final class ApiError extends RuntimeException {
        final int status;
        final String error;

        ApiError(int status, String error, String description) {
            super(description);
            this.status = status;
            this.error = error;
        }
    }

    static ApiError bad(String description) {
        return new ApiError(400, "bad_request", description);
    }

    // ---- amounts ----

    /** "1.5" or "1,5" to base units (satoshi, wei, token units); more decimals than the currency has are refused. */
    static BigInteger toUnits(String amount, int decimals) {
        if (amount == null || amount.isBlank()) throw bad("Amount is missing");
        BigDecimal d;
        try {
            d = new BigDecimal(amount.trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            throw bad("Amount is not a number: " + amount);
        }
        if (d.stripTrailingZeros().scale() > decimals) throw bad("Amount has more than " + decimals + " decimals: " + amount);
        return d.movePointRight(decimals).toBigIntegerExact();
    }

    /** Base units to a plain decimal with a point ("0.5"), as balances and history values are sent. */
    static String plain(BigInteger units, int decimals) {
        return new BigDecimal(units).movePointLeft(decimals).stripTrailingZeros().toPlainString();
    }

    /** Base units to a decimal with a comma ("0,5"): what the app parses through its decimalFormat. */
    static String comma(BigInteger units, int decimals) {
        return plain(units, decimals).replace('.', ',');
    }

    static String comma(BigDecimal d) {
        return d.stripTrailingZeros().toPlainString().replace('.', ',');
    }

    // ---- addresses ----

    static boolean isEthAddress(String a) {
        return a != null && a.matches("0[xX][0-9a-fA-F]{40}");
    }

    /**
     * Only base58 legacy mainnet addresses pass, because LegacyAddress.fromBase58 throws on
     * anything else; a bech32 address such as one starting with bc1, which the real Bitcoin
     * network accepts, is refused here.
     */
    static boolean isBtcAddress(String a) {
        try {
            LegacyAddress.fromBase58(BTC_PARAMS, a);
            return a != null;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Ledger key of an address: Ethereum addresses are case-insensitive, Bitcoin ones are not. */
    static String norm(String address) {
        return address.startsWith("0x") || address.startsWith("0X") ? address.toLowerCase(Locale.ROOT) : address;
    }

    /** The server's own address on a blockchain (opening credits come from it, exchange fees go to it). */
    static String serverAddress(String chain) {
        byte[] secret = Sha256Hash.hash("neeowallet stub server".getBytes(StandardCharsets.UTF_8));
        if (chain.equals(Catalog.BTC)) return LegacyAddress.fromKey(BTC_PARAMS, ECKey.fromPrivate(secret)).toBase58();
        return "0x" + Keys.getAddress(ECKeyPair.create(secret));
    }

    // ---- Ethereum ----

    record EthTx(BigInteger nonce, BigInteger gasPrice, BigInteger gas, String to, BigInteger value, String data) {
    }

    /** ERC-20 transfer(recipient, amount) call data. */
    static String tokenTransferData(String recipient, BigInteger amount) {
        return FunctionEncoder.encode(new Function("transfer",
                List.of(new Address(recipient), new Uint256(amount)), List.of()));
    }

    /** Decodes the signed hex, checks it is the built transaction signed by sender, returns its hash. */
    static String verifyEth(EthTx built, String sender, String hex) {
        RawTransaction raw;
        try {
            raw = TransactionDecoder.decode(hex);
        } catch (RuntimeException e) {
            throw bad("Not a signed Ethereum transaction");
        }
        if (!(raw instanceof SignedRawTransaction signed)) throw bad("The Ethereum transaction is not signed");
        check(raw.getNonce().equals(built.nonce()), "nonce", built.nonce(), raw.getNonce());
        check(raw.getGasPrice().equals(built.gasPrice()), "gas price", built.gasPrice(), raw.getGasPrice());
        check(raw.getGasLimit().equals(built.gas()), "gas", built.gas(), raw.getGasLimit());
        check(raw.getTo() != null && raw.getTo().equalsIgnoreCase(built.to()), "recipient", built.to(), raw.getTo());
        check(raw.getValue().equals(built.value()), "value", built.value(), raw.getValue());
        check(cleanHex(raw.getData()).equals(cleanHex(built.data())), "data", built.data(), raw.getData());
        String from;
        try {
            from = signed.getFrom();
        } catch (Exception e) {
            throw bad("The Ethereum signature can't be recovered");
        }
        if (!from.equalsIgnoreCase(sender)) throw bad("Signed by " + from + ", not by the sender " + sender);
        return Numeric.toHexString(Hash.sha3(Numeric.hexStringToByteArray(hex)));
    }

    private static String cleanHex(String s) {
        return s == null ? "" : Numeric.cleanHexPrefix(s).toLowerCase(Locale.ROOT);
    }

    private static void check(boolean ok, String what, Object expected, Object actual) {
        if (!ok) throw bad("Signed transaction differs from the built one: " + what + " " + actual + ", expected " + expected);
    }

    // ---- Bitcoin ----

    /** An unspent output: txid in display hex, as the app's prev_hash reads it. */
    record Utxo(String txid, long index, String address, long value) {
        String key() {
            return txid + ":" + index;
        }
    }

    record Out(String address, long value) {
    }

    /** Parses the signed hex, checks inputs, outputs and every input's signature against its address. */
    static Transaction verifyBtc(List<Utxo> inputs, List<Out> outputs, String hex) {
        Transaction tx;
        try {
            tx = new Transaction(BTC_PARAMS, HexFormat.of().parseHex(Numeric.cleanHexPrefix(hex.trim())));
        } catch (RuntimeException e) {
            throw bad("Not a Bitcoin transaction");
        }
        check(tx.getInputs().size() == inputs.size(), "input count", inputs.size(), tx.getInputs().size());
        check(tx.getOutputs().size() == outputs.size(), "output count", outputs.size(), tx.getOutputs().size());
        for (int i = 0; i < outputs.size(); i++) {
            TransactionOutput out = tx.getOutput(i);
            String address;
            try {
                address = out.getScriptPubKey().getToAddress(BTC_PARAMS).toString();
            } catch (RuntimeException e) {
                address = "?";
            }
            check(address.equals(outputs.get(i).address()), "output " + i + " address", outputs.get(i).address(), address);
            check(out.getValue().value == outputs.get(i).value(), "output " + i + " value", outputs.get(i).value(), out.getValue().value);
        }
        for (int i = 0; i < inputs.size(); i++) {
            TransactionInput in = tx.getInput(i);
            Utxo u = inputs.get(i);
            String spent = in.getOutpoint().getHash() + ":" + in.getOutpoint().getIndex();
            check(spent.equals(u.key()), "input " + i, u.key(), spent);
            Script lock = ScriptBuilder.createOutputScript(LegacyAddress.fromBase58(BTC_PARAMS, u.address()));
            try {
                in.getScriptSig().correctlySpends(tx, i, lock, Script.ALL_VERIFY_FLAGS);
            } catch (RuntimeException e) {
                throw bad("Input " + i + " is not signed by the key of " + u.address());
            }
        }
        return tx;
    }
}
