// Stand-in for the club's portal, for tests and the local start: a small HTTP server that answers
// the app's calls (ApiClient) from the data in stubs/portal/seed.json, kept in memory and changed
// by logins, password changes, votes and bookings. Not the real portal and no data of it.
package portal;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PortalServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    // The shapes the app parses (item/ classes, field names as Gson reads them).
    private static final String[] SOCIO = {"account", "nome", "cognome", "email", "sede", "uteins", "datins", "flgsocio"};
    private static final String[] CRAL = {"id", "facebook", "info", "storia", "statuto", "organigramma", "regolamento", "feedrss",
            "ticket", "viaggi", "servizi", "sitoweb", "wa", "ig", "tw", "util1", "util2", "util3", "util4", "util5"};
    private static final String[] SCHEDA = {"id", "allegatocategoria", "descrizione", "tipo", "indirizzo", "datainizio", "datafine"};
    private static final String[] DETTAGLIO = {"id", "descrizione", "id_categoria", "categoria", "note", "sitoweb", "facebook",
            "coordinate", "telefono", "email", "datainizio", "datafine", "voto", "numvoti"};
    private static final String[] CONVENZIONE = {"nominativo", "indirizzo"};
    private static final String[] EVENTO = {"datanotifica", "tipo", "postimax", "titolo", "postimaxsoci", "posti", "occupati", "flagnotifica"};
    private static final String[] ALLEGATO = {"id", "tipo", "allegato"};
    private static final String[] VOTO = {"id", "id_scheda", "tipo", "voto", "note"};
    private static final String[] PARTECIPA = {"id", "id_scheda", "tipo", "numposti", "tipoevento", "flagsta"};
    private static final String[] PRENOTAZIONE = {"id", "id_evento", "datainizio", "datafine", "note"};

    private final HttpServer server;
    private final ExecutorService pool;
    private final Path dir;
    private final String url;
    private JsonObject db;
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Integer> lastIds = new HashMap<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final SecureRandom random = new SecureRandom();

    /** A refusal: HTTP status and the {"message": ...} body the app's error listeners read. */
    private static final class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        Refusal(int status, String message) { super(message); this.status = status; }
    }

    private PortalServer(int port, Path dir) throws IOException {
        this.dir = dir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        try {
            reset();
        } catch (IOException | RuntimeException e) {
            server.stop(0); // not started yet: frees the port
            throw e;
        }
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "portal"); t.setDaemon(true); return t; });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Loads the seed from stubs/portal (property portal.dir, else found from the working directory) and starts. */
    public static PortalServer start(int port) throws IOException { return start(port, findDir()); }

    public static PortalServer start(int port, Path dir) throws IOException { return new PortalServer(port, dir); }

    /** Loads the seed anew and forgets every token: the state a fresh start has. */
    public synchronized void reset() throws IOException {
        String seed = new String(Files.readAllBytes(dir.resolve("seed.json")), StandardCharsets.UTF_8);
        db = GSON.fromJson(seed.replace("{url}", url), JsonObject.class);
        for (JsonElement s : arr("schede")) recompute(s.getAsJsonObject());
        tokens.clear();
        lastIds.clear();
        requests.clear();
    }

    /** "http://127.0.0.1:PORT/" */
    public String url() { return url; }

    public void stop() { server.stop(0); pool.shutdownNow(); }

    public static void main(String[] args) throws IOException {
        PortalServer p = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089, args.length > 1 ? Paths.get(args[1]) : findDir());
        System.out.println(p.url());
    }

    // ---- read accessors for tests: deep copies of what the server now holds ----

    /** The stored member (password and last push device included), or null. */
    public synchronized JsonObject member(String account) {
        JsonObject m = findMember(account);
        return m == null ? null : m.deepCopy();
    }

    /** The stored scheda with its current voto, numvoti and occupati, or null. */
    public synchronized JsonObject scheda(String id) {
        JsonObject s = find("schede", "id", id);
        return s == null ? null : s.deepCopy();
    }

    /** A whole table of the seed as now held: members, categorie, schede, voti, partecipazioni, prenotazioni, ... */
    public synchronized JsonElement table(String name) {
        JsonElement e = db.get(name);
        return e == null ? null : e.deepCopy();
    }

    /** A fresh token for an account, as a login would give (null for an unknown account). */
    public synchronized String issueToken(String account) {
        JsonObject m = findMember(account);
        return m == null ? null : newToken(str(m, "account"));
    }

    /** "METHOD /path" of every request received, in order. */
    public List<String> requests() { synchronized (requests) { return new ArrayList<>(requests); } }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            requests.add(ex.getRequestMethod() + " " + path);
            String p = path.replaceFirst("^/+", "");
            if (p.startsWith("cert/")) p = p.substring(5);
            byte[] body = readAll(ex.getRequestBody());
            if (p.startsWith("rest/app/")) {
                JsonObject answer;
                synchronized (this) {
                    answer = api(ex.getRequestMethod(), p.substring(9), ex.getRequestHeaders().getFirst("Authorization"), body);
                }
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            } else if (p.startsWith("attachments/")) {
                sendFile(ex, p.substring(12));
            } else if (p.equals("privacy-policy/privacypolicy")) {
                sendPage(ex, "privacypolicy");
            } else if (p.startsWith("pagine/")) {
                sendPage(ex, p.substring(7));
            } else if (p.equals("feed/rss")) {
                String rss;
                synchronized (this) { rss = rss(); }
                send(ex, 200, "application/rss+xml; charset=utf-8", rss.getBytes(StandardCharsets.UTF_8));
            } else {
                throw new Refusal(404, "Risorsa non trovata");
            }
        } catch (Refusal r) {
            sendError(ex, r.status, r.getMessage());
        } catch (Exception e) {
            sendError(ex, 500, "Errore interno del portale: " + e);
        } finally {
            ex.close();
        }
    }

    private static void sendError(HttpExchange ex, int status, String message) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(data); }
    }

    private void sendFile(HttpExchange ex, String name) throws IOException {
        Path root = dir.resolve("attachments").toAbsolutePath().normalize();
        Path f = root.resolve(name).normalize();
        if (name.isEmpty() || !f.startsWith(root) || !Files.isRegularFile(f)) throw new Refusal(404, "Allegato non trovato");
        String n = name.toLowerCase(Locale.ROOT);
        String type = n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg"
                : n.endsWith(".pdf") ? "application/pdf" : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(f));
    }

    private void sendPage(HttpExchange ex, String name) throws IOException {
        JsonObject pg;
        synchronized (this) { pg = db.has("pagine") ? obj(db.getAsJsonObject("pagine"), name) : null; }
        if (pg == null) throw new Refusal(404, "Pagina non trovata");
        String t = xml(str(pg, "titolo"));
        String html = "<!DOCTYPE html>\n<html lang=\"it\"><head><meta charset=\"utf-8\"><title>" + t + "</title></head>\n<body><h1>"
                + t + "</h1>\n<p>" + str(pg, "testo") + "</p></body></html>\n";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---- API (under rest/app/ and cert/rest/app/) ----

    private JsonObject api(String method, String path, String auth, byte[] body) {
        String[] s = path.split("/");
        // login and password recovery act for the named user, whatever token may come along
        String tok = s[0].equals("login") || s[0].equals("recuperopassword") ? null : token(auth);
        boolean post = "POST".equals(method);
        if (!post && !"GET".equals(method)) throw new Refusal(405, "Metodo non consentito");
        boolean write = s.length == 1 && Arrays.asList("login", "recuperopassword", "cambiopassword", "voto", "partecipa").contains(s[0]);
        if (write != post) throw new Refusal(405, "Metodo non consentito");
        if (post) {
            JsonObject b;
            try { b = GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class); }
            catch (JsonParseException e) { throw new Refusal(400, "Richiesta non valida"); }
            if (b == null) b = new JsonObject();
            switch (s[0]) {
                case "login": return login(b);
                case "recuperopassword": return recover(b);
                case "cambiopassword": return changePassword(b, need(tok));
                case "voto": return vote(b, need(tok));
                case "partecipa": return participate(b, need(tok));
                default: break;
            }
        } else {
            if (s.length == 1 && s[0].equals("cral")) return ok(pick(db.getAsJsonObject("cral"), CRAL), tok);
            if (s.length == 3 && s[0].equals("categorie") && s[1].equals("tipo")) return ok(categorie(s[2], tok), tok);
            if (s.length == 5 && s[0].equals("schede") && s[1].equals("categoria") && s[3].equals("tipo")) {
                JsonObject c = find("categorie", "id", s[2]);
                if (c == null || !str(c, "tipo").equals(s[4])) throw new Refusal(404, "Categoria non trovata");
                members(s[4], tok);
                return ok(schede(c), tok);
            }
            if (s.length == 4 && s[0].equals("dettaglioscheda") && s[2].equals("tipo")) return ok(dettaglio(s[1], s[3], tok), tok);
        }
        throw new Refusal(404, "Servizio non trovato: " + path);
    }

    /** {"error": false, "message": ..., "token": ...}: every listener reads error, then message, then token. */
    private static JsonObject ok(Object message, String tok) {
        JsonObject o = new JsonObject();
        o.addProperty("error", false);
        if (message instanceof JsonElement) o.add("message", (JsonElement) message);
        else o.addProperty("message", String.valueOf(message));
        o.addProperty("token", tok == null ? "" : tok);
        return o;
    }

    /** The caller's token: null when none was sent, refused (401) when it is not one this portal gave. */
    private String token(String auth) {
        String t = auth == null ? "" : auth.trim();
        if (t.isEmpty() || t.equals("null")) return null;
        if (!tokens.containsKey(t)) throw new Refusal(401, "Sessione scaduta: effettua di nuovo l'accesso");
        return t;
    }

    private String need(String tok) {
        if (tok == null) throw new Refusal(401, "Accesso richiesto: effettua il login");
        return tok;
    }

    private void members(String tipo, String tok) {
        if (tipo.equals("C") && tok == null) throw new Refusal(401, "Le convenzioni sono riservate ai soci: effettua il login");
    }

    private JsonObject caller(String tok) { return findMember(tokens.get(tok)); }

    private String newToken(String account) {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        tokens.put(sb.toString(), account);
        return sb.toString();
    }

    private JsonObject login(JsonObject b) {
        String user = str(b, "user").trim();
        JsonObject m = findMember(user);
        if (m == null || !str(m, "password").equals(str(b, "password")))
            throw new Refusal(401, "Nome utente o password non validi");
        if (b.has("device") && b.get("device").isJsonObject()) m.add("device", b.get("device").deepCopy());
        return ok(pick(m, SOCIO), newToken(str(m, "account")));
    }

    private JsonObject recover(JsonObject b) {
        JsonObject m = findMember(str(b, "user").trim());
        if (m == null) throw new Refusal(422, "Utente non trovato");
        String email = str(m, "email");
        int at = email.indexOf('@');
        String masked = at > 0 ? email.charAt(0) + "***" + email.substring(at) : "l'indirizzo registrato";
        m.addProperty("recuperi", (m.has("recuperi") ? m.get("recuperi").getAsInt() : 0) + 1);
        return ok("Le istruzioni per reimpostare la password sono state inviate a " + masked, "");
    }

    private JsonObject changePassword(JsonObject b, String tok) {
        String pwd = str(b, "password");
        if (pwd.trim().length() < 8) throw new Refusal(422, "La password deve essere almeno di 8 caratteri!");
        caller(tok).addProperty("password", pwd);
        return ok("Password cambiata", tok);
    }

    private JsonArray categorie(String tipo, String tok) {
        if (!tipo.equals("C") && !tipo.equals("E")) throw new Refusal(404, "Tipologia non valida: " + tipo);
        members(tipo, tok);
        JsonArray out = new JsonArray();
        for (JsonElement e : arr("categorie")) {
            JsonObject c = e.getAsJsonObject();
            if (!str(c, "tipo").equals(tipo)) continue;
            JsonObject o = pick(c, "id", "descrizione", "tipo", "allegato");
            o.add("schede", schede(c));
            out.add(o);
        }
        return out;
    }

    /** The Scheda rows of a category: the list title is the nominativo (C) or titolo (E). */
    private JsonArray schede(JsonObject cat) {
        JsonArray out = new JsonArray();
        boolean conv = str(cat, "tipo").equals("C");
        for (JsonElement e : arr("schede")) {
            JsonObject s = e.getAsJsonObject();
            if (!str(s, "id_categoria").equals(str(cat, "id"))) continue;
            JsonObject o = pick(s, SCHEDA);
            o.addProperty("allegatocategoria", str(cat, "allegato"));
            o.addProperty("descrizione", str(s, conv ? "nominativo" : "titolo"));
            o.addProperty("tipo", str(cat, "tipo"));
            out.add(o);
        }
        return out;
    }

    /** A one-element list: the Convenzione or Evento with the caller's vote, participation and bookings. */
    private JsonArray dettaglio(String id, String tipo, String tok) {
        JsonObject s = find("schede", "id", id);
        JsonObject cat = s == null ? null : find("categorie", "id", str(s, "id_categoria"));
        if (cat == null || !str(cat, "tipo").equals(tipo)) throw new Refusal(404, "Scheda non trovata");
        members(tipo, tok);
        String account = tok == null ? null : tokens.get(tok);
        JsonObject o = pick(s, DETTAGLIO);
        o.addProperty("categoria", str(cat, "descrizione"));
        JsonObject d = pick(s, tipo.equals("C") ? CONVENZIONE : EVENTO);
        for (Map.Entry<String, JsonElement> e : d.entrySet()) o.add(e.getKey(), e.getValue());
        JsonArray all = new JsonArray();
        for (JsonElement a : s.has("allegati") ? s.getAsJsonArray("allegati") : new JsonArray()) all.add(pick(a.getAsJsonObject(), ALLEGATO));
        o.add("allegati", all);
        JsonObject v = account == null ? null : own("voti", account, "id_scheda", id);
        if (v != null) o.add("votoutente", pick(v, VOTO));
        if (tipo.equals("E")) {
            JsonObject p = account == null ? null : own("partecipazioni", account, "id_scheda", id);
            if (p != null) o.add("partecipautente", pick(p, PARTECIPA));
            JsonArray pren = new JsonArray();
            for (JsonElement e : arr("prenotazioni")) {
                JsonObject b = e.getAsJsonObject();
                if (str(b, "id_evento").equals(id) && str(b, "account").equals(account)) pren.add(pick(b, PRENOTAZIONE));
            }
            o.add("prenotazioniutente", pren);
        }
        JsonArray out = new JsonArray();
        out.add(o);
        return out;
    }

    private JsonObject vote(JsonObject b, String tok) {
        String account = tokens.get(tok);
        JsonObject s = find("schede", "id", str(b, "id_scheda"));
        JsonObject cat = s == null ? null : find("categorie", "id", str(s, "id_categoria"));
        if (cat == null) throw new Refusal(422, "Scheda non trovata");
        float v;
        try { v = Float.parseFloat(str(b, "voto")); } catch (NumberFormatException e) { v = 0; }
        if (!(v > 0 && v <= 5)) throw new Refusal(422, "Il voto deve essere compreso tra 1 e 5 stelle");
        JsonObject rec = own("voti", account, "id_scheda", str(s, "id"));
        if (rec == null) {
            rec = new JsonObject();
            rec.addProperty("id", nextId("voti"));
            rec.addProperty("account", account);
            rec.addProperty("id_scheda", str(s, "id"));
            arr("voti").add(rec);
        }
        rec.addProperty("tipo", str(cat, "tipo"));
        rec.addProperty("voto", String.valueOf(v));
        rec.addProperty("note", str(b, "note"));
        recompute(s);
        return ok("Voto registrato", tok);
    }

    /** Books, changes or cancels (flagsta "A") seats on a D event; enters or leaves (flagsta "A") an R draw. */
    private JsonObject participate(JsonObject b, String tok) {
        String account = tokens.get(tok);
        JsonObject m = findMember(account);
        JsonObject s = find("schede", "id", str(b, "id_scheda"));
        JsonObject cat = s == null ? null : find("categorie", "id", str(s, "id_categoria"));
        if (cat == null || !str(cat, "tipo").equals("E")) throw new Refusal(422, "Evento non trovato");
        String kind = str(s, "tipo");
        if (!kind.equals("D") && !kind.equals("R")) throw new Refusal(422, "Evento non prenotabile dall'app");
        JsonObject rec = own("partecipazioni", account, "id_scheda", str(s, "id"));
        if (str(b, "flagsta").equals("A")) {
            if (rec == null) throw new Refusal(422, "Nessuna partecipazione da cancellare");
            if (kind.equals("D") && !str(rec, "flagsta").equals("I"))
                throw new Refusal(422, "Partecipazione già confermata: rivolgiti alla segreteria per cancellarla");
            arr("partecipazioni").remove(rec);
            recompute(s);
            return ok("Partecipazione cancellata", tok);
        }
        if (str(s, "datafine").compareTo(LocalDate.now().toString()) < 0) throw new Refusal(422, "Evento concluso");
        int posti = num(str(s, "posti")), occupati = num(str(s, "occupati"));
        int n;
        if (kind.equals("R")) {
            if (rec != null) throw new Refusal(422, "Hai già inviato la partecipazione a questo sorteggio!");
            if (posti <= 0) throw new Refusal(422, "Sorteggio non disponibile");
            n = 1;
        } else {
            n = num(str(b, "numposti"));
            if (n < 1) throw new Refusal(422, "Numero di posti non valido");
            if (rec != null && !str(rec, "flagsta").equals("I"))
                throw new Refusal(422, "Partecipazione già confermata: non è possibile modificarla");
            int cap = num(str(s, str(m, "flgsocio").trim().equalsIgnoreCase("S") ? "postimaxsoci" : "postimax"));
            if (cap <= 0) throw new Refusal(422, "Evento non prenotabile per il tuo profilo utente!");
            int free = posti - occupati + (rec == null ? 0 : num(str(rec, "numposti")));
            if (n > cap) throw new Refusal(422, "Puoi prenotare al massimo " + cap + " posti");
            if (n > free) throw new Refusal(422, "Posti non disponibili: ne restano " + Math.max(free, 0));
        }
        if (rec == null) {
            rec = new JsonObject();
            rec.addProperty("id", nextId("partecipazioni"));
            rec.addProperty("account", account);
            rec.addProperty("id_scheda", str(s, "id"));
            rec.addProperty("tipo", "E");
            rec.addProperty("tipoevento", kind);
            rec.addProperty("flagsta", "I");
            arr("partecipazioni").add(rec);
        }
        rec.addProperty("numposti", String.valueOf(n));
        recompute(s);
        return ok(kind.equals("R") ? "Iscrizione al sorteggio registrata" : "Prenotazione registrata per " + (n == 1 ? "un posto" : n + " posti"), tok);
    }

    /** voto/numvoti from the votes; occupati (events) from the booked seats (D) or the draw entries (R). */
    private void recompute(JsonObject s) {
        String id = str(s, "id");
        double sum = 0;
        int count = 0;
        for (JsonElement e : arr("voti")) {
            JsonObject v = e.getAsJsonObject();
            if (str(v, "id_scheda").equals(id)) { sum += Double.parseDouble(str(v, "voto")); count++; }
        }
        s.addProperty("voto", count == 0 ? "0" : String.format(Locale.US, "%.2f", sum / count));
        s.addProperty("numvoti", String.valueOf(count));
        if (!s.has("tipo")) return;
        int occ = 0;
        for (JsonElement e : arr("partecipazioni")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "id_scheda").equals(id)) occ += str(s, "tipo").equals("D") ? num(str(p, "numposti")) : 1;
        }
        s.addProperty("occupati", String.valueOf(occ));
    }

    // ---- RSS 2.0 from the seed's news ----

    private String rss() {
        JsonObject news = db.has("news") ? db.getAsJsonObject("news") : new JsonObject();
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : news.has("items") ? news.getAsJsonArray("items") : new JsonArray()) items.add(e.getAsJsonObject());
        items.sort((a, b) -> str(b, "data").compareTo(str(a, "data")));
        SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT);
        SimpleDateFormat out = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH);
        in.setTimeZone(TimeZone.getTimeZone("Europe/Rome"));
        out.setTimeZone(TimeZone.getTimeZone("Europe/Rome"));
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\">\n<channel>\n");
        sb.append("<title>").append(xml(str(news, "titolo"))).append("</title>\n<link>").append(xml(url)).append("</link>\n")
                .append("<description>").append(xml(str(news, "descrizione"))).append("</description>\n<language>it-it</language>\n");
        for (JsonObject it : items) {
            String date;
            try { date = out.format(in.parse(str(it, "data"))); } catch (Exception e) { date = str(it, "data"); }
            sb.append("<item>\n<title>").append(xml(str(it, "titolo"))).append("</title>\n<description>")
                    .append(xml(str(it, "descrizione"))).append("</description>\n<link>").append(xml(str(it, "link")))
                    .append("</link>\n<guid>").append(xml(str(it, "link"))).append("</guid>\n<pubDate>").append(date)
                    .append("</pubDate>\n</item>\n");
        }
        return sb.append("</channel>\n</rss>\n").toString();
    }

    private static String xml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
    }

    // ---- small JSON helpers ----

    private JsonArray arr(String name) {
        if (!db.has(name) || !db.get(name).isJsonArray()) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    private JsonObject find(String table, String key, String value) {
        for (JsonElement e : arr(table)) if (str(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        return null;
    }

    private JsonObject findMember(String account) {
        if (account == null || account.trim().isEmpty()) return null;
        for (JsonElement e : arr("members"))
            if (str(e.getAsJsonObject(), "account").equalsIgnoreCase(account.trim())) return e.getAsJsonObject();
        return null;
    }

    /** The account's record in a table for one scheda (its vote or its participation). */
    private JsonObject own(String table, String account, String key, String id) {
        for (JsonElement e : arr(table)) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "account").equals(account) && str(o, key).equals(id)) return o;
        }
        return null;
    }

    /** Ids grow from the seed's highest one and are never given twice, even after a cancellation. */
    private String nextId(String table) {
        int max = lastIds.containsKey(table) ? lastIds.get(table) : 0;
        for (JsonElement e : arr(table)) max = Math.max(max, num(str(e.getAsJsonObject(), "id")));
        lastIds.put(table, max + 1);
        return String.valueOf(max + 1);
    }

    /** A new object with exactly these keys, as strings ("" when absent or null): the app calls trim() on them. */
    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.addProperty(k, str(src, k));
        return o;
    }

    private static JsonObject obj(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int num(String s) {
        try { return (int) Math.floor(Double.parseDouble(s.trim())); } catch (Exception e) { return 0; }
    }

    private static Path findDir() {
        String p = System.getProperty("portal.dir");
        if (p != null) return Paths.get(p);
        for (Path d = Paths.get("").toAbsolutePath(); d != null; d = d.getParent()) {
            if (Files.isRegularFile(d.resolve("stubs/portal/seed.json"))) return d.resolve("stubs/portal");
            if (Files.isRegularFile(d.resolve("seed.json")) && Files.isDirectory(d.resolve("attachments"))) return d;
        }
        throw new IllegalStateException("stubs/portal/seed.json not found (set -Dportal.dir)");
    }
}
