/*
 * Stand-in for the UPI order service (OrderUpiRequest.getDomainName()) and the order's callback address, which
 * cannot be had here. Keeps in memory the merchants (api token to payee addresses and name) and the orders made
 * (order id to api token, amount, status), and answers from them and the request.
 */
package backend;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UpiOrders {
    /** api token to the merchant's payee addresses */
    final Map<String, List<String>> payees = new HashMap<>();
    /** api token to the merchant's payee name */
    final Map<String, String> names = new HashMap<>();
    /** order id to api token, amount, status */
    final Map<String, String[]> orders = new HashMap<>();
    final BackendStub stub;

    UpiOrders(BackendStub stub) {
        this.stub = stub;
        payees.put("SHOP1", List.of("corner.shop@okbank"));
        names.put("SHOP1", "Corner Shop");
        payees.put("SHOP2", List.of("town.store@okbank", "town.store@ybl"));
        names.put("SHOP2", "Town Store");
    }

    static void register(BackendStub stub) {
        UpiOrders upi = new UpiOrders(stub);
        stub.handle("/upi/order", upi::order);
        stub.handle("/upi/callback", upi::callback);
    }

    /** Form fields as UpiPayments.toParamMap names them: ApiToken, Amt. */
    String order(Map<String, String> p) {
        String token = p.getOrDefault("ApiToken", ""), amt = p.getOrDefault("Amt", "");
        double amount;
        try {
            amount = Double.parseDouble(amt);
        } catch (NumberFormatException e) {
            amount = 0;
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        if (!payees.containsKey(token)) {
            reply.put("statusCode", "AUTH_FAILED");
            reply.put("status", "Unknown api token " + token);
        } else if (amount <= 0) {
            reply.put("statusCode", "INVALID_AMOUNT");
            reply.put("status", "Invalid amount " + amt);
        } else {
            String orderId = "UPI" + (1000 + orders.size() + 1);
            orders.put(orderId, new String[]{token, amt, "CREATED"});
            String payee = names.get(token);
            reply.put("statusCode", "SUCCESS");
            reply.put("status", "Order " + orderId + " created");
            reply.put("orderId", orderId);
            reply.put("hash", sha512Hex(token + "|" + orderId));
            reply.put("callback", stub.url() + "/upi/callback/");
            reply.put("intentParams", Map.of("pa", payees.get(token), "pn", payee,
                    "tn", "Payment to " + payee + " for order " + orderId));
        }
        return BackendStub.GSON.toJson(reply);
    }

    /** JSON body of a TransactionResponse; query parameter hash. */
    String callback(Map<String, String> p) {
        Map<?, ?> body = BackendStub.GSON.fromJson(p.get(""), Map.class);
        String orderId = String.valueOf(body.get("orderId")), status = String.valueOf(body.get("status"));
        String[] order = orders.get(orderId);
        Map<String, String> reply = new LinkedHashMap<>();
        reply.put("orderId", orderId);
        if (order == null || !sha512Hex(orderId + "|" + order[0] + "|" + order[1] + "|null|" + status).equals(p.get("hash"))) {
            reply.put("status", "FAILURE");
            reply.put("message", "Hash does not match for order " + orderId);
        } else {
            order[2] = status;
            reply.put("status", status);
            reply.put("message", "Order " + orderId + " of " + order[1] + " is " + status);
        }
        return BackendStub.GSON.toJson(reply);
    }

    static String sha512Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-512").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%0128x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
