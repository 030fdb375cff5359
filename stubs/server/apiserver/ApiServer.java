// Stand-in for the app's API server, in memory from stubs/api-data.json on 127.0.0.1. POST app/api.php:
// header type = request, User-Agent ends in ';' + token, form field data = JSON. GET img/<file>: stubs/img.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ApiServer {
    public static class Member {
        public String name = "", level = "0", area_id, area_phone;
        public List<String> company;
        public int deposit, withdrawn;
        public boolean manager;
    }

    public static class Data {
        public String version, notice, kakaotalk_message;
        public List<String> banner_list;
        public List<Map<String, String>> direct_list;
        public Map<String, Member> members;
    }

    public final Data data;
    private final HttpServer server;

    public ApiServer(String dataFile) throws IOException {
        data = new Gson().fromJson(Files.readString(Paths.get(dataFile)), Data.class);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app/api.php", this::api);
        server.createContext("/img/", this::image);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void api(HttpExchange exchange) throws IOException {
        String agent = exchange.getRequestHeaders().getFirst("User-Agent");
        String token = agent.substring(agent.lastIndexOf(';') + 1);
        String type = exchange.getRequestHeaders().getFirst("type");
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject request = new Gson().fromJson(URLDecoder.decode(form.replaceFirst("^data=", ""), StandardCharsets.UTF_8), JsonObject.class);
        Member member = data.members.get(token);
        Map<String, Object> out = new HashMap<>();
        int code = 200;

        if (type.equals("INIT")) {
            if (member == null) {
                token = UUID.randomUUID().toString();
                data.members.put(token, new Member());
            }
            String host = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            out.put("token", token);
            out.put("notice", data.notice);
            out.put("kakaotalk_message", data.kakaotalk_message);
            out.put("version", data.version);
            out.put("banner_list", data.banner_list.stream().map(banner -> host + banner).toList());
            out.put("direct_list", data.direct_list);
        } else if (member == null) {
            code = 401;
        } else if (type.equals("PERSONAL_INFO")) {
            if (request.has("name")) {
                member.name = request.get("name").getAsString();
            }
            out.put("name", member.name);
            if (member.company != null) {
                out.put("company", member.company.stream().map(company -> Map.of("com_name", company)).toList());
            }
        } else if (type.equals("EDIT_AREA")) {
            member.area_id = request.get("area_id").getAsString();
            member.area_phone = request.get("area_phone").getAsString();
            out.put("area_id", member.area_id);
            out.put("area_phone", member.area_phone);
        } else if (type.equals("DEPOSIT_INFO") || type.equals("WITHDRAW")) {
            if (type.equals("WITHDRAW")) {
                int amount = request.get("amount").getAsString().matches("\\d{1,9}") ? request.get("amount").getAsInt() : 0;
                if (amount <= 0 || amount > member.deposit - member.withdrawn) {
                    out.put("message", "출금 가능 금액 초과");
                } else {
                    member.withdrawn += amount;
                }
            }
            out.put("total_deposit", String.valueOf(member.deposit));
            out.put("withdrawable_deposit", String.valueOf(member.deposit - member.withdrawn));
            out.put("userLevel", member.level);
            out.put("is_manager", member.manager);
        } else {
            code = 400;
        }
        send(exchange, code, new Gson().toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private void image(HttpExchange exchange) throws IOException {
        send(exchange, 200, Files.readAllBytes(Paths.get("stubs/img").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName())));
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
