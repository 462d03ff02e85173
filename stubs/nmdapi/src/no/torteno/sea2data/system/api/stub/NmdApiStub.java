/*
 * Stand-in for the NMD REST API (biotic v2, missionlog v1, cruise v2 under /apis/nmdapi/), which can't be had here:
 * an HTTP server on 127.0.0.1 that keeps in memory what is POSTed or PUT and serves it back on GET as the API's XML
 * (the ?type=ListAll listing, a mission's /dataset, the listing of a sub-level, one object) and removes it on DELETE.
 * Writes without a bearer token are taken, as on the test API; a bearer token sent must be one the sign-in stand-in
 * (AdfsStub) handed out. No schema, version or last-modified checks.
 * Run (JDK only): javac -d /tmp/nmdapi-stub stubs/nmdapi/src/no/torteno/sea2data/system/api/stub/*.java
 *                 java -cp /tmp/nmdapi-stub no.torteno.sea2data.system.api.stub.NmdApiStub [apiPort 8095] [signInPort 8096]
 */
package no.torteno.sea2data.system.api.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class NmdApiStub {

    static final String BIOTIC = "/apis/nmdapi/biotic/v2", MISSIONLOG = "/apis/nmdapi/missionlog/v1", CRUISE = "/apis/nmdapi/cruise/v2";
    static final String NS_BIOTIC = "http://www.torteno.no/formats/nmdbiotic/v1.4";
    static final String NS_LOG = "http://www.torteno.no/formats/missionlog/v1";
    static final String NS_COMMON = "http://www.torteno.no/formats/nmdcommon/v2";
    static final String NS_XSI = "http://www.w3.org/2001/XMLSchema-instance";
    // The sub-levels, with the attributes that make their key, in the order of the URL segments
    static final Map<String, String[]> KEYS = Map.of("fishstation", new String[]{"serialno"},
            "catchsample", new String[]{"species", "samplenumber"}, "individual", new String[]{"specimenno"},
            "agedetermination", new String[]{"no"}, "tag", new String[]{"tagno"},
            "prey", new String[]{"fishno", "partno", "species"}, "preylength", new String[]{"length"},
            "copepodedevstage", new String[]{"copepodedevstage"}, "log", new String[]{"timestamp"});

    private final Map<String, Element> missions = new LinkedHashMap<>(); // "type/year/platform/delivery" -> mission
    private final Map<String, Element> logs = new HashMap<>(); // same key -> element holding the log entries
    private String cruises = "<list xmlns=\"" + NS_COMMON + "\"/>";
    private final AdfsStub signIn;
    private final HttpServer server;

    public NmdApiStub(int port, AdfsStub signIn) throws IOException {
        this.signIn = signIn;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/apis/nmdapi/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        AdfsStub signIn = new AdfsStub(args.length > 1 ? Integer.parseInt(args[1]) : 8096);
        NmdApiStub api = new NmdApiStub(args.length > 0 ? Integer.parseInt(args[0]) : 8095, signIn);
        System.out.println("-Dnmdapi.host=" + api.getHost() + " -Dnmdapi.fs.url=" + signIn.getUrl());
    }

    /**
     * host:port, as APIBioticManager.setHost takes it.
     */
    public String getHost() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Thrown to answer with an error status and a nmdcommon result message.
     */
    static class Reply extends Exception {

        final int code;

        Reply(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String verb = ex.getRequestMethod();
        String out;
        int code = 200;
        try {
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (!verb.equals("GET") && auth != null && !signIn.isValid(auth.startsWith("Bearer ") ? auth.substring(7) : null)) {
                throw new Reply(401, "Not signed in");
            }
            out = dispatch(verb, ex.getRequestURI().getPath(), ex.getRequestBody().readAllBytes());
        } catch (Reply r) {
            code = r.code;
            out = "<result xmlns=\"" + NS_COMMON + "\"><message>" + r.getMessage() + "</message></result>";
        } catch (Exception e) {
            code = 500;
            out = "<result xmlns=\"" + NS_COMMON + "\"><message>" + e + "</message></result>";
        }
        byte[] b = out != null ? out.getBytes(StandardCharsets.UTF_8) : new byte[0];
        ex.getResponseHeaders().set("Content-Type", "application/xml");
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    private String dispatch(String verb, String path, byte[] body) throws Exception {
        if (path.startsWith(CRUISE)) {
            // The cruise listing is read-only for the client; a PUT or POST replaces it
            if (!verb.equals("GET")) {
                cruises = new String(body, StandardCharsets.UTF_8);
                return null;
            }
            return cruises;
        }
        boolean log = path.startsWith(MISSIONLOG);
        if (!log && !path.startsWith(BIOTIC)) {
            throw new Reply(404, "No such API");
        }
        List<String> segs = new ArrayList<>(Arrays.asList(path.substring(log ? MISSIONLOG.length() : BIOTIC.length()).split("/")));
        segs.removeIf(String::isEmpty);
        if (!log && segs.isEmpty() && verb.equals("GET")) {
            return listAll();
        }
        if (!log && segs.equals(List.of("model", "mission")) && verb.equals("POST")) {
            Element m = parse(body);
            if (missions.putIfAbsent(missionId(m), m) != null) {
                throw new Reply(409, "Mission " + missionId(m) + " exists");
            }
            return null;
        }
        if (segs.size() < 5) {
            throw new Reply(404, "No such resource");
        }
        String id = String.join("/", segs.subList(0, 4));
        List<String> rest = segs.subList(4, segs.size());
        if (log) {
            return resource(verb, logs.computeIfAbsent(id, k -> newDoc().createElementNS(NS_LOG, "missionlog")), rest, body, id);
        }
        Element m = missions.get(id);
        if (m == null) {
            throw new Reply(404, "No mission " + id);
        }
        if (rest.equals(List.of("dataset")) && verb.equals("GET")) {
            return xml(m);
        }
        if (rest.size() < 2 || !rest.get(0).equals("model") || !rest.get(1).equals("mission")) {
            throw new Reply(404, "No such resource");
        }
        return resource(verb, m, rest.subList(2, rest.size()), body, id);
    }

    /**
     * Walks "sub-level/key.../sub-level/key..." from node: ending on a sub-level it lists (GET) or adds to it (POST),
     * ending on a key it reads, replaces or removes that object.
     */
    private String resource(String verb, Element node, List<String> rest, byte[] body, String id) throws Exception {
        int i = 0;
        while (i < rest.size()) {
            String name = rest.get(i++);
            if (i == rest.size()) {
                if (verb.equals("GET")) {
                    return list(node, name);
                }
                if (!verb.equals("POST")) {
                    throw new Reply(405, verb + " on a list");
                }
                Element e = (Element) node.getOwnerDocument().importNode(parse(body), true);
                if (find(node, name, key(e)) != null) {
                    throw new Reply(409, name + " " + key(e) + " exists");
                }
                node.appendChild(e);
                return null;
            }
            String[] keys = KEYS.get(name);
            if (keys == null || i + keys.length > rest.size()) {
                throw new Reply(404, "No such resource");
            }
            node = find(node, name, rest.subList(i, i + keys.length));
            i += keys.length;
            if (node == null) {
                throw new Reply(404, "Not found");
            }
        }
        boolean mission = node == missions.get(id);
        switch (verb) {
            case "GET":
                return xml(node);
            case "PUT":
                replace(node, parse(body));
                // A changed key moves the mission, as its id is made from its values
                if (mission && !missionId(node).equals(id)) {
                    missions.remove(id);
                    missions.put(missionId(node), node);
                }
                return null;
            case "DELETE":
                if (mission) {
                    missions.remove(id);
                } else {
                    node.getParentNode().removeChild(node);
                }
                return null;
            default:
                throw new Reply(405, verb);
        }
    }

    /**
     * The mission's path as the client builds it: type name/year/platform name_call signal/cruise or mission number.
     */
    private static String missionId(Element m) {
        String cruise = text(m, "cruise");
        String pl = m.getAttribute("platformname").replace(".", " ");
        if (!m.getAttribute("callsignal").isEmpty()) {
            pl += "_" + m.getAttribute("callsignal");
        }
        return m.getAttribute("missiontypename") + "/" + m.getAttribute("year") + "/" + pl + "/"
                + (cruise != null && !cruise.isEmpty() ? cruise : m.getAttribute("missionnumber"));
    }

    private String listAll() throws Exception {
        Document d = newDoc();
        Element list = (Element) d.appendChild(d.createElementNS(NS_COMMON, "list"));
        for (Element m : missions.values()) {
            Element row = (Element) list.appendChild(d.createElementNS(NS_COMMON, "row"));
            NamedNodeMap at = m.getAttributes();
            for (int i = 0; i < at.getLength(); i++) {
                if (at.item(i).getNamespaceURI() == null) {
                    element(row, at.item(i).getNodeName(), at.item(i).getNodeValue());
                }
            }
            for (Element c : children(m, null)) {
                if (!KEYS.containsKey(c.getLocalName())) {
                    element(row, c.getLocalName(), c.getTextContent());
                }
            }
        }
        return xml(list);
    }

    private static void element(Element row, String name, String value) {
        Element e = (Element) row.appendChild(row.getOwnerDocument().createElementNS(NS_COMMON, "element"));
        e.setAttribute("name", name);
        e.setTextContent(value);
    }

    /**
     * The objects of a sub-level as list rows typed by xsi:type, without their own sub-levels.
     */
    private String list(Element node, String name) throws Exception {
        String ns = name.equals("log") ? NS_LOG : NS_BIOTIC;
        Document d = newDoc();
        Element list = (Element) d.appendChild(d.createElementNS(ns, "list"));
        list.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:xsi", NS_XSI);
        for (Element c : children(node, name)) {
            Element row = (Element) list.appendChild(d.createElementNS(ns, "row"));
            row.setAttributeNS(NS_XSI, "xsi:type", Character.toUpperCase(name.charAt(0)) + name.substring(1) + "Type");
            copy(c, row);
        }
        return xml(list);
    }

    /**
     * Takes the attributes and plain fields of from; the sub-levels of to stay as they are.
     */
    private static void replace(Element to, Element from) {
        while (to.getAttributes().getLength() > 0) {
            to.removeAttributeNode((Attr) to.getAttributes().item(0));
        }
        for (Element c : children(to, null)) {
            if (!KEYS.containsKey(c.getLocalName())) {
                to.removeChild(c);
            }
        }
        Node first = to.getFirstChild();
        for (Element c : children(from, null)) {
            if (!KEYS.containsKey(c.getLocalName())) {
                to.insertBefore(to.getOwnerDocument().importNode(c, true), first);
            }
        }
        copyAttributes(from, to);
    }

    private static void copy(Element from, Element to) {
        copyAttributes(from, to);
        for (Element c : children(from, null)) {
            if (!KEYS.containsKey(c.getLocalName())) {
                to.appendChild(to.getOwnerDocument().importNode(c, true));
            }
        }
    }

    private static void copyAttributes(Element from, Element to) {
        NamedNodeMap at = from.getAttributes();
        for (int i = 0; i < at.getLength(); i++) {
            Attr a = (Attr) at.item(i);
            if (!"http://www.w3.org/2000/xmlns/".equals(a.getNamespaceURI())) {
                to.setAttributeNS(a.getNamespaceURI(), a.getName(), a.getValue());
            }
        }
    }

    private static Element find(Element node, String name, List<String> key) {
        for (Element c : children(node, name)) {
            if (key(c).equals(key)) {
                return c;
            }
        }
        return null;
    }

    private static List<String> key(Element e) {
        List<String> k = new ArrayList<>();
        for (String a : KEYS.getOrDefault(e.getLocalName(), new String[0])) {
            k.add(e.getAttribute(a));
        }
        return k;
    }

    private static List<Element> children(Element e, String name) {
        List<Element> res = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (name == null || name.equals(n.getLocalName()))) {
                res.add((Element) n);
            }
        }
        return res;
    }

    private static String text(Element e, String name) {
        List<Element> c = children(e, name);
        return c.isEmpty() ? null : c.get(0).getTextContent();
    }

    private static Document newDoc() {
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            return f.newDocumentBuilder().newDocument();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Element parse(byte[] body) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        return f.newDocumentBuilder().parse(new ByteArrayInputStream(body)).getDocumentElement();
    }

    private static String xml(Element e) throws Exception {
        Document d = newDoc();
        d.appendChild(d.importNode(e, true));
        StringWriter w = new StringWriter();
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(d), new StreamResult(w));
        return w.toString();
    }
}
