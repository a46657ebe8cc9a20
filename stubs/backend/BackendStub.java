/*
 * Stand-in for the app's backend (the hosts of ApiConstants.apiBaseUrl and its DMR paths) and for the plans
 * service (ApiConstants.plansBaseUrl), which cannot be had here. A small JDK HTTP server on 127.0.0.1 that keeps
 * its state in memory (a wallet balance, the operator table, number prefixes, DTH subscribers, offers and DMR
 * registrations) and answers each request from that state and the request's parameters.
 */
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class BackendStub {
    public static final Gson GSON = new Gson();

    public final HttpServer server;
    public double balance = 1000;
    /** name, code, type (Prepaid, DTH, Gas), enabled, icon */
    public final List<String[]> operators = new ArrayList<>();
    /** first four digits of a mobile number to operator code */
    public final Map<String, String> prefixes = new HashMap<>();
    /** operator code + "|" + subscriber number to the subscriber's details */
    public final Map<String, Map<String, String>> subscribers = new HashMap<>();
    /** operator code to its offers, each amount then description */
    public final Map<String, List<String[]>> offers = new HashMap<>();
    /** operators whose offers the R-offer link also opens */
    public final List<String> rofferOperators = new ArrayList<>(List.of("AT", "JO"));
    /** remitter mobile to remitter id */
    public final Map<String, String> remitters = new HashMap<>();
    public int beneficiaries;
    public int transactions;

    public BackendStub(int port) throws IOException {
        operators.add(new String[]{"Airtel", "AT", "Prepaid", "true", "airtel"});
        operators.add(new String[]{"Jio", "JO", "Prepaid", "true", "jio"});
        operators.add(new String[]{"BSNL", "BS", "Prepaid", "false", "bsnl"});
        operators.add(new String[]{"Tata Play", "TP", "DTH", "true", "tataplay"});
        operators.add(new String[]{"Dish TV", "DT", "DTH", "true", "dishtv"});
        operators.add(new String[]{"Indane Gas", "IG", "Gas", "true", "indane"});
        operators.add(new String[]{"HP Gas", "HP", "Gas", "true", "hpgas"});
        operators.add(new String[]{"Bharat Gas", "BG", "Gas", "false", "bharatgas"});
        prefixes.put("9876", "AT");
        prefixes.put("7000", "JO");
        prefixes.put("9400", "BS");
        subscribers.put("TP|1234567890", subscriber("Asha Rao", "120.50", "350", "9876500001", "Hindi Basic"));
        subscribers.put("DT|5550001", subscriber("Ravi Kumar", "45.00", "299", "7000111222", "Super Family"));
        offers.put("AT", List.of(new String[]{"199", "28 days, 1.5 GB a day"}, new String[]{"479", "56 days, 1.5 GB a day"}));
        offers.put("JO", List.<String[]>of(new String[]{"239", "28 days, 1.5 GB a day"}));
        offers.put("TP", List.of(new String[]{"350", "Hindi Basic, 1 month"}, new String[]{"999", "Hindi Basic, 3 months"}));
        offers.put("DT", List.of(new String[]{"299", "Super Family, 1 month"}, new String[]{"849", "Super Family, 3 months"}));

        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        handle("/ws/mobile/v5/operators", p -> operatorList());
        handle("/ws/mobile/v5/getsettings", p -> settings());
        handle("/ws/mobile/v5/recharge", this::recharge);
        handle("/ws/mobile/v5/getoperator", this::operatorOf);
        handle("/ws/ipaydmr/beneficiary_register", this::registerBeneficiary);
        handle("/ws/NewApiVio/DTHInfo.asp", this::dthInfo);
        handle("/ws/NewApiVio/MobileROffer.asp", this::offersOf);
        handle("/ws/NewApiVio/DTHROffer.asp", this::offersOf);
        UpiOrders.register(this);
    }

    static Map<String, String> subscriber(String name, String balance, String monthly, String mobile, String pack) {
        Map<String, String> subscriber = new LinkedHashMap<>();
        subscriber.put("CustomerName", name);
        subscriber.put("AccountBalance", balance);
        subscriber.put("MonthlyRechargeAmount", monthly);
        subscriber.put("IdStatus", "Active");
        subscriber.put("RegisterMobileNumber", mobile);
        subscriber.put("PackageName", pack);
        return subscriber;
    }

    public static BackendStub start(int port) throws IOException {
        BackendStub stub = new BackendStub(port);
        stub.server.start();
        return stub;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Answers the path with the JSON text the handler makes from the request's form and query parameters. */
    public void handle(String path, Function<Map<String, String>, String> handler) {
        server.createContext(path, exchange -> {
            byte[] reply;
            synchronized (this) {
                reply = handler.apply(params(exchange)).getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
    }

    public static String body(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            in.transferTo(bytes);
        }
        return bytes.toString(StandardCharsets.UTF_8);
    }

    static Map<String, String> params(HttpExchange exchange) {
        Map<String, String> params = new HashMap<>();
        try {
            String query = exchange.getRequestURI().getRawQuery();
            String form = body(exchange);
            params.put("", form);
            for (String text : new String[]{query, form}) {
                if (text == null || text.isEmpty() || text.startsWith("{")) continue;
                for (String pair : text.split("&")) {
                    String[] kv = pair.split("=", 2);
                    params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                            kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
                }
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return params;
    }

    String[] operator(String code) {
        for (String[] operator : operators) {
            if (operator[1].equals(code)) return operator;
        }
        return null;
    }

    String operatorList() {
        List<Map<String, String>> list = new ArrayList<>();
        for (String[] o : operators) {
            list.add(Map.of("name", o[0], "code", o[1], "type", o[2], "enabled", o[3], "icon", o[4]));
        }
        return GSON.toJson(Map.of("operators", list));
    }

    /** The marquee text and the plan rows; an operator without offers has empty plan fields. */
    String settings() {
        List<Map<String, String>> dth = new ArrayList<>();
        List<Map<String, String>> mobile = new ArrayList<>();
        for (String[] o : operators) {
            String code = o[1];
            boolean hasOffers = offers.containsKey(code);
            if (o[2].equals("DTH")) {
                boolean hasInfo = subscribers.keySet().stream().anyMatch(k -> k.startsWith(code + "|"));
                dth.add(Map.of("operator", o[0], "code", code, "custinfo", hasInfo ? code : "", "plan", hasOffers ? code : ""));
            } else if (o[2].equals("Prepaid")) {
                mobile.add(Map.of("operator", o[0], "code", code, "simple", hasOffers ? code : "",
                        "roffer", hasOffers && rofferOperators.contains(code) ? code : ""));
            }
        }
        return GSON.toJson(Map.of("marquee", "Wallet balance " + balance, "dthplans", dth, "mobileplans", mobile));
    }

    String recharge(Map<String, String> p) {
        String number = p.getOrDefault("mn", ""), code = p.getOrDefault("op", "");
        String[] operator = operator(code);
        double amount;
        try {
            amount = Double.parseDouble(p.getOrDefault("amt", ""));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        if (!number.matches("[0-9]{6,}")) {
            failed(reply, "3", "Invalid number " + number);
        } else if (operator == null || !operator[3].equals("true")) {
            failed(reply, "2", "Invalid operator " + code);
        } else if (amount <= 0) {
            failed(reply, "4", "Invalid amount " + p.get("amt"));
        } else if (amount > balance) {
            failed(reply, "1", "Insufficient balance for " + p.get("amt"));
        } else {
            balance -= amount;
            transactions++;
            reply.put("status", "SUCCESS");
            reply.put("errorCode", "0");
            reply.put("message", operator[0] + " recharge of " + p.get("amt") + " for " + number + " done");
            reply.put("transactionId", "TX" + (1000 + transactions));
        }
        reply.put("balance", String.valueOf(balance));
        return GSON.toJson(reply);
    }

    static void failed(Map<String, Object> reply, String code, String message) {
        reply.put("status", "FAILED");
        reply.put("errorCode", code);
        reply.put("message", message);
    }

    String operatorOf(Map<String, String> p) {
        String number = p.getOrDefault("mn", "");
        String code = number.length() >= 4 ? prefixes.get(number.substring(0, 4)) : null;
        return code == null ? status("ERROR", "No operator for " + number) : status("OPCODE", code);
    }

    static String status(String statuscode, String status) {
        return GSON.toJson(Map.of("statuscode", statuscode, "status", status));
    }

    String registerBeneficiary(Map<String, String> p) {
        String mobile = p.getOrDefault("mobile", ""), account = p.getOrDefault("acno", "");
        String ifsc = p.getOrDefault("ifsc", ""), name = p.getOrDefault("acname", "");
        if (!mobile.matches("[0-9]{10}") || account.isEmpty() || ifsc.length() != 11 || name.isEmpty()) {
            return status("ERR", "Invalid beneficiary details");
        }
        String remitter = remitters.computeIfAbsent(mobile, m -> "R" + (100 + remitters.size()));
        beneficiaries++;
        Map<String, Object> data = Map.of("remitter", Map.of("id", remitter),
                "beneficiary", Map.of("id", "B" + (500 + beneficiaries), "status", "0"));
        return GSON.toJson(Map.of("statuscode", "TXN", "status", "Beneficiary " + name + " registered", "data", data));
    }

    String dthInfo(Map<String, String> p) {
        Map<String, String> info = subscribers.get(p.get("OpCode") + "|" + p.get("Number"));
        if (info == null) {
            return GSON.toJson(Map.of("Status", "FAILED", "Remark", "No subscriber " + p.get("Number") + " for " + p.get("OpCode")));
        }
        return GSON.toJson(Map.of("Status", "SUCCESS", "Info", info));
    }

    String offersOf(Map<String, String> p) {
        List<String[]> list = offers.get(p.get("OpCode"));
        if (list == null) {
            return GSON.toJson(Map.of("Status", "FAILED", "Remark", "No offers for " + p.get("OpCode")));
        }
        List<Map<String, String>> rows = new ArrayList<>();
        for (String[] offer : list) {
            rows.add(Map.of("amount", offer[0], "description", offer[1]));
        }
        return GSON.toJson(Map.of("Status", "SUCCESS", "Offers", rows));
    }

    public static void main(String[] args) throws IOException {
        BackendStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in on " + stub.url());
    }
}
