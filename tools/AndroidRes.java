// The Android build steps Maven has no plugin for. Run by maven-antrun-plugin with the JDK that runs Maven
// (java AndroidRes.java ...); needs nothing else but Debian's aapt2 (apt-get install -y aapt).
//
//   classes OUT AARS         classes.jar + libs/*.jar of every AAR (a path list) -> directory OUT
//   res key=value ...        every AAR's res + the app's res -> aapt2 -> resources.ap_, R.java for the app and
//                            for each library package, com/android/tools/test_config.properties (Robolectric)
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidRes {
  public static void main(String[] args) throws Exception {
    if (args[0].equals("classes")) { classes(Path.of(args[1]), paths(args[2])); return; }
    Map<String, String> o = new HashMap<>();
    for (String a : args) if (a.contains("=")) o.put(a.substring(0, a.indexOf('=')), a.substring(a.indexOf('=') + 1));
    String pkg = o.get("package");
    Path work = Path.of(o.get("work")), flat = work.resolve("flat"), gen = Path.of(o.get("gen"));
    List<Path> aars = paths(o.get("aars")), testAars = paths(o.get("testAars"));
    testAars.removeAll(aars);
    classes(Path.of(o.get("testClasses")), testAars);          // e.g. androidx.test:monitor for Robolectric

    // 1. explode each AAR's res/, assets/, manifest and R.txt; compile its res once (kept until `mvn clean`)
    Files.createDirectories(flat);
    List<Path> dirs = new ArrayList<>();
    for (Path aar : aars) dirs.add(explode(aar, work.resolve("aars").resolve(aar.getFileName().toString().replace(".aar", ""))));
    dirs.parallelStream().filter(d -> Files.isDirectory(d.resolve("res")))
        .forEach(d -> { Path z = flat.resolve(d.getFileName() + ".zip");
                        if (!Files.exists(z)) aapt2("compile", "--dir", d.resolve("res").toString(), "-o", z.toString()); });
    Path appZip = flat.resolve("_app.zip");
    aapt2("compile", "--dir", o.get("res"), "-o", appZip.toString());

    // 2. the manifest as the Android Gradle plugin would merge it (package, uses-sdk, ${applicationId})
    String m = Files.readString(Path.of(o.get("manifest"))).replace("${applicationId}", pkg);
    if (!m.contains(" package=")) m = m.replaceFirst("<manifest\\b", "<manifest package=\"" + pkg + "\"");
    if (!m.contains("<uses-sdk")) m = m.replaceFirst("(<manifest\\b[^>]*>)", "$1\n    <uses-sdk android:minSdkVersion=\""
        + o.get("minSdk") + "\" android:targetSdkVersion=\"" + o.get("targetSdk") + "\"/>");
    Path manifest = work.resolve("AndroidManifest.xml");
    Files.writeString(manifest, merge(m, dirs, pkg));

    // 3. link: framework = android-all 14's resources.arsc (aapt2 10 cannot read android-all 15's table);
    //    -R overlays: the last one wins, so dependencies first, then dependents, the app last
    Path fw = work.resolve("android-framework.apk");
    try (ZipOutputStream z = new ZipOutputStream(Files.newOutputStream(fw))) {
      for (String e : List.of("resources.arsc", "AndroidManifest.xml")) {
        z.putNextEntry(new ZipEntry(e)); z.write(Files.readAllBytes(Path.of(o.get("framework"), e))); z.closeEntry(); }
    }
    deleteTree(gen);
    List<String> cmd = new ArrayList<>(List.of("link", "-I", fw.toString(), "--manifest", manifest.toString(),
        "--auto-add-overlay", "--java", gen.toString(), "--output-text-symbols", work.resolve("R.txt").toString(),
        "-o", work.resolve("resources.ap_").toString()));
    List<Path> rev = new ArrayList<>(dirs);
    Collections.reverse(rev);
    for (Path d : rev) if (Files.exists(flat.resolve(d.getFileName() + ".zip"))) cmd.addAll(List.of("-R", flat.resolve(d.getFileName() + ".zip").toString()));
    cmd.addAll(List.of("-R", appZip.toString()));
    for (Path d : rev) if (Files.isDirectory(d.resolve("assets"))) cmd.addAll(List.of("-A", d.resolve("assets").toString()));
    if (Files.isDirectory(Path.of(o.get("assets")))) cmd.addAll(List.of("-A", o.get("assets")));
    aapt2(cmd.toArray(new String[0]));

    // 4. R for each library package: only the symbols of its own R.txt, with the app's final ids
    //    (aapt2 --extra-packages would write every symbol into every package: megabytes of source per library)
    Map<String, String> ids = new HashMap<>();
    for (String l : Files.readAllLines(work.resolve("R.txt"))) { String[] f = l.split(" ", 4); ids.put(f[1] + " " + f[2], f[3]); }
    Map<String, TreeMap<String, TreeMap<String, String>>> libs = new TreeMap<>();   // package -> type -> name -> decl
    for (Path d : dirs) {
      Matcher p = Pattern.compile("package=\"([^\"]+)\"").matcher(read(d.resolve("AndroidManifest.xml")));
      if (!p.find() || p.group(1).equals(pkg) || !Files.exists(d.resolve("R.txt"))) continue;
      for (String l : Files.readAllLines(d.resolve("R.txt"))) {
        String[] f = l.split(" ", 4);
        if (f.length < 4 || !ids.containsKey(f[1] + " " + f[2])) continue;      // not in the final table
        libs.computeIfAbsent(p.group(1), k -> new TreeMap<>()).computeIfAbsent(f[1], k -> new TreeMap<>())
            .put(f[2], "public static final " + f[0] + " " + f[2] + " = " + ids.get(f[1] + " " + f[2]) + ";");
      }
    }
    for (var lib : libs.entrySet()) {
      StringBuilder s = new StringBuilder("package " + lib.getKey() + ";\n\npublic final class R {\n");
      lib.getValue().forEach((type, fields) -> s.append("  public static final class ").append(type).append(" {\n    ")
          .append(String.join("\n    ", fields.values())).append("\n  }\n"));
      Path f = gen.resolve(lib.getKey().replace('.', '/')).resolve("R.java");
      Files.createDirectories(f.getParent());
      Files.writeString(f, s.append("}\n").toString());
    }

    // 5. Robolectric (binary resources mode) finds this file on the test class path
    Path cfg = Path.of(o.get("testClasses"), "com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    Files.writeString(cfg, "android_merged_manifest=" + manifest + "\nandroid_resource_apk=" + work.resolve("resources.ap_")
        + "\nandroid_custom_package=" + pkg + "\n");
    System.out.println("AndroidRes: " + dirs.size() + " AARs, " + libs.size() + " library R classes -> " + work.resolve("resources.ap_"));
  }

  /** Each library's permissions and <application> components join the app's, matched by android:name (providers
   *  such as androidx.startup's InitializationProvider and Firebase's ComponentDiscoveryService gather every
   *  library's meta-data), as the Android Gradle plugin's manifest merger does. */
  static String merge(String appManifest, List<Path> dirs, String pkg) throws Exception {
    String A = "http://schemas.android.com/apk/res/android", T = "http://schemas.android.com/tools";
    javax.xml.parsers.DocumentBuilderFactory f = javax.xml.parsers.DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(true);
    org.w3c.dom.Document doc = f.newDocumentBuilder().parse(new org.xml.sax.InputSource(new StringReader(appManifest)));
    org.w3c.dom.Element root = doc.getDocumentElement(), app = (org.w3c.dom.Element) root.getElementsByTagName("application").item(0);
    for (Path d : dirs) {
      String lib = read(d.resolve("AndroidManifest.xml")).replace("${applicationId}", pkg);
      if (lib.isEmpty()) continue;
      org.w3c.dom.Element l = f.newDocumentBuilder().parse(new org.xml.sax.InputSource(new StringReader(lib))).getDocumentElement();
      for (org.w3c.dom.Node n = l.getFirstChild(); n != null; n = n.getNextSibling()) {
        if (n instanceof org.w3c.dom.Element e && e.getTagName().matches("(uses-)?permission")) mergeInto(root, e, A, T);
        if (n instanceof org.w3c.dom.Element e && e.getTagName().equals("application"))
          for (org.w3c.dom.Node c = e.getFirstChild(); c != null; c = c.getNextSibling())
            if (c instanceof org.w3c.dom.Element ce) mergeInto(app, ce, A, T);
      }
    }
    StringWriter out = new StringWriter();
    javax.xml.transform.TransformerFactory.newInstance().newTransformer()
        .transform(new javax.xml.transform.dom.DOMSource(doc), new javax.xml.transform.stream.StreamResult(out));
    return out.toString();
  }

  /** Adds e under parent unless a child of its tag and android:name is there; then only e's missing children. */
  static void mergeInto(org.w3c.dom.Element parent, org.w3c.dom.Element e, String A, String T) {
    String name = e.getAttributeNS(A, "name");
    for (org.w3c.dom.Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof org.w3c.dom.Element x && x.getTagName().equals(e.getTagName()) && x.getAttributeNS(A, "name").equals(name)) {
        for (org.w3c.dom.Node c = e.getFirstChild(); c != null; c = c.getNextSibling())
          if (c instanceof org.w3c.dom.Element ce) mergeInto(x, ce, A, T);
        return;
      }
    org.w3c.dom.Element copy = (org.w3c.dom.Element) parent.getOwnerDocument().importNode(e, true);
    org.w3c.dom.NodeList all = copy.getElementsByTagName("*");
    List<org.w3c.dom.Element> els = new ArrayList<>(List.of(copy));
    for (int i = 0; i < all.getLength(); i++) els.add((org.w3c.dom.Element) all.item(i));
    for (org.w3c.dom.Element x : els)                                  // tools:* attributes are for the merger only
      for (int i = x.getAttributes().getLength() - 1; i >= 0; i--)
        if (T.equals(x.getAttributes().item(i).getNamespaceURI())) x.removeAttributeNode((org.w3c.dom.Attr) x.getAttributes().item(i));
    parent.appendChild(copy);
  }

  static List<Path> paths(String s) {
    return s == null || s.isBlank() ? new ArrayList<>()
        : Arrays.stream(s.split(File.pathSeparator)).filter(x -> !x.isBlank()).map(Path::of).collect(Collectors.toList());
  }

  /** classes.jar and libs/*.jar of each AAR into out; skipped when the AAR list is the one of the last run. */
  static void classes(Path out, List<Path> aars) throws IOException {
    Path stamp = out.resolveSibling(out.getFileName() + ".aars");
    String list = aars.toString();
    if (Files.exists(stamp) && Files.readString(stamp).equals(list)) return;
    for (Path aar : aars)
      try (ZipFile zip = new ZipFile(aar.toFile())) {
        for (ZipEntry e : Collections.list(zip.entries()))
          if (e.getName().equals("classes.jar") || e.getName().matches("libs/[^/]+\\.jar"))
            try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(e))) {
              for (ZipEntry c; (c = jar.getNextEntry()) != null; )
                if (!c.isDirectory() && !c.getName().matches("META-INF/(MANIFEST\\.MF|.*\\.(SF|RSA|DSA))")) copy(jar, out.resolve(c.getName()));
            }
      }
    Files.writeString(stamp, list);
  }

  static Path explode(Path aar, Path dir) throws IOException {
    if (Files.exists(dir)) return dir;
    try (ZipFile zip = new ZipFile(aar.toFile())) {
      for (ZipEntry e : Collections.list(zip.entries()))
        if (!e.isDirectory() && e.getName().matches("(res|assets)/.*|AndroidManifest\\.xml|R\\.txt"))
          try (InputStream in = zip.getInputStream(e)) { copy(in, dir.resolve(e.getName())); }
    }
    Files.createDirectories(dir);
    // aapt2 10 crashes (SIGSEGV in libandroidfw) linking androidx.media's MediaStyle notification layouts beside
    // androidx.core's; the app builds no MediaStyle notification: leave those layouts out
    if (dir.getFileName().toString().startsWith("media-")) deleteTree(dir.resolve("res/layout"));
    // aapt2 10 predates <macro> (Material >= 1.8): inline every macro where it is used, drop the definitions
    if (!Files.isDirectory(dir.resolve("res"))) return dir;
    List<Path> xmls;
    try (Stream<Path> s = Files.walk(dir.resolve("res"))) { xmls = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
    Pattern def = Pattern.compile("\\s*<macro name=\"([^\"]+)\">([^<]*)</macro>"), use = Pattern.compile("@macro/([\\w.]+)");
    Map<String, String> macros = new HashMap<>();
    for (Path p : xmls) for (Matcher x = def.matcher(Files.readString(p)); x.find(); ) macros.put(x.group(1), x.group(2));
    if (!macros.isEmpty()) for (Path p : xmls) {
      String s = def.matcher(Files.readString(p)).replaceAll(""), t;
      do { t = s; s = use.matcher(s).replaceAll(m -> Matcher.quoteReplacement(macros.get(m.group(1)))); } while (!s.equals(t));
      Files.writeString(p, s);
    }
    return dir;
  }

  static void copy(InputStream in, Path to) throws IOException {
    Files.createDirectories(to.getParent());
    Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING);
  }

  static String read(Path p) {
    try { return Files.exists(p) ? Files.readString(p) : ""; } catch (IOException e) { throw new UncheckedIOException(e); }
  }

  static void deleteTree(Path p) throws IOException {
    if (Files.exists(p)) try (Stream<Path> s = Files.walk(p)) { s.sorted(Comparator.reverseOrder()).forEach(x -> x.toFile().delete()); }
  }

  static void aapt2(String... a) {
    try {
      List<String> cmd = new ArrayList<>(List.of("aapt2")); cmd.addAll(List.of(a));
      Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
      String log = new String(p.getInputStream().readAllBytes());
      if (p.waitFor() != 0) throw new IllegalStateException("aapt2 failed:\n" + log + "\ncommand: " + String.join(" ", cmd));
      log.lines().filter(l -> !l.contains("Unknown chunk type '200'")).forEach(System.out::println);
    } catch (IOException | InterruptedException e) { throw new IllegalStateException(e); }
  }
}
