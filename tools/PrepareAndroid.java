// The Android build steps that Maven has no plug-in for, run by antrun (java PrepareAndroid.java <basedir>):
// unpack the AARs onto the class path, link the resources with Debian's aapt, write the libraries'
// R classes and Robolectric's test_config.properties.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class PrepareAndroid {
    /**
     * The static fields base and target are set at the start of main, and every other method
     * resolves its paths against them, so main must assign them before it calls link or
     * libraryRClasses.
     */
    static Path base, target;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath().normalize();
        target = base.resolve("target");
        Path aars = target.resolve("aars"), unpacked = target.resolve("aar");
        Path classes = target.resolve("classes");
        // The merged class directory is emptied on each run, so class files from archives that are
        // no longer in target/aars do not stay behind.
        deleteTree(classes);
        Files.createDirectories(classes);
        List<Path> libraries = new ArrayList<>();
        try (Stream<Path> s = Files.list(aars)) {
            // Archives are handled in sorted name order. A same-named class file from a later
            // archive overwrites an earlier one, and link adds the -S folders in this same order,
            // so repeated runs give the same result.
            for (Path aar : s.sorted().collect(Collectors.toList())) {
                // The trailing .aar is dropped for the folder name, so target/aars/foo-1.2.aar is
                // unpacked into target/aar/foo-1.2.
                Path dir = unpacked.resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
                // Unpacking and the resource rewrite happen only when the folder does not exist
                // yet. An existing folder is reused as is, so fixResources runs once per unpack,
                // and the folder must be deleted to redo it.
                if (!Files.isDirectory(dir)) {
                    unzip(aar, dir);
                    fixResources(dir.resolve("res"));
                }
                libraries.add(dir);
                Path jar = dir.resolve("classes.jar");
                if (Files.exists(jar)) unzip(jar, classes);
                Path libs = dir.resolve("libs");
                if (Files.isDirectory(libs)) try (Stream<Path> l = Files.list(libs)) {
                    for (Path j : l.collect(Collectors.toList())) unzip(j, classes);
                }
            }
        }
        Path framework = target.resolve("framework.apk");
        // The framework archive is built once and reused on later runs.
        if (!Files.exists(framework)) frameworkApk(target.resolve("android-all-14.jar"), framework);
        // link writes target/R.txt and recreates generated-sources/r, and libraryRClasses reads
        // that R.txt and writes into that folder. Calling them in the other order would fail or
        // erase the library R classes.
        link(framework, libraries);
        libraryRClasses(libraries);
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=com.cyvino.athlete\n");
    }

    static void unzip(Path zip, Path into) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String name = e.getName();
                // Signature files of the jars are skipped, so the merged class directory carries
                // none of the separate jars' signatures.
                if (name.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) continue;
                Path out = into.resolve(name).normalize();
                // An entry whose normalized path falls outside the target folder, such as ../x, is
                // skipped.
                if (!out.startsWith(into)) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                // The copy reads only the current entry's bytes. REPLACE_EXISTING lets a later
                // archive overwrite a file written by an earlier one.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** The framework's resources for aapt -I: AndroidManifest.xml and resources.arsc of android-all 14. */
    static void frameworkApk(Path jar, Path apk) throws IOException {
        try (ZipFile in = new ZipFile(jar.toFile());
             ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(apk))) {
            // Only these two entries are copied into the new archive, and nothing else from the
            // jar.
            for (String name : List.of("AndroidManifest.xml", "resources.arsc")) {
                out.putNextEntry(new ZipEntry(name));
                in.getInputStream(in.getEntry(name)).transferTo(out);
                out.closeEntry();
            }
        }
    }

    /** Rewrites the aapt2-only constructs of library resources into what aapt 1 reads. */
    static void fixResources(Path res) throws IOException {
        if (!Files.isDirectory(res)) return;
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        // Macros are collected from all files before any file is rewritten, so a @macro reference
        // can resolve to a macro defined in another file.
        Map<String, String> macros = new HashMap<>();
        // Only macros whose body contains no '<' are matched and collected.
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        for (Path f : files) {
            Matcher m = macro.matcher(read(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path f : files) {
            String text = read(f), fixed = text;
            String folder = f.getParent().getFileName().toString();
            if (folder.startsWith("values")) {
                // For example, <dimen name="x">50%</dimen> becomes <item type="dimen"
                // format="fraction" name="x">50%</item>.
                fixed = fixed.replaceAll("<id name=", "<item type=\"id\" name=")
                        .replaceAll("<macro name=\"[^\"]+\">[^<]*</macro>", "")
                        .replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>",
                                "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
                fixed = fixStyleables(fixed);
            }
            // In layouts, "@id/x" becomes "@+id/x", so aapt declares the id where it is used.
            if (folder.startsWith("layout")) fixed = fixed.replace("\"@id/", "\"@+id/");
            // A reference is replaced only when it is directly followed by a quote or '<', as in
            // an attribute value or element text. The following character is kept.
            for (Map.Entry<String, String> e : macros.entrySet())
                fixed = fixed.replace("@macro/" + e.getKey() + "\"", e.getValue() + "\"")
                        .replace("@macro/" + e.getKey() + "<", e.getValue() + "<");
            // Files are written back only when the rewrite changed them.
            if (!fixed.equals(text)) Files.writeString(f, fixed);
        }
    }

    /** Drops the format of android: attrs and repeated attrs inside each declare-styleable. */
    static String fixStyleables(String text) {
        // The lazy (?s) match takes each block up to its first closing tag. Text between blocks is
        // copied through by appendReplacement and appendTail.
        Matcher m = Pattern.compile("(?s)<declare-styleable[^>]*>.*?</declare-styleable>").matcher(text);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            // The seen set is new for each block, so the same attr name in two different
            // styleables is kept in both.
            Set<String> seen = new HashSet<>();
            Matcher a = Pattern.compile("(?s)<attr\\b[^>]*?name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)").matcher(m.group());
            StringBuilder block = new StringBuilder();
            while (a.find()) {
                String attr = a.group();
                // A repeated name is replaced by an empty string, so only its first occurrence
                // stays. For an android: attr, only the first format attribute is removed.
                if (!seen.add(a.group(1))) attr = "";
                else if (a.group(1).startsWith("android:")) attr = attr.replaceFirst(" format=\"[^\"]*\"", "");
                // quoteReplacement keeps any $ or \ in the attr text from being read as a group
                // reference.
                a.appendReplacement(block, Matcher.quoteReplacement(attr));
            }
            a.appendTail(block);
            m.appendReplacement(out, Matcher.quoteReplacement(block.toString()));
        }
        m.appendTail(out);
        return out.toString();
    }

    static void link(Path framework, List<Path> libraries) throws Exception {
        Path gen = target.resolve("generated-sources/r");
        deleteTree(gen);
        Files.createDirectories(gen);
        // -m puts R.java in package folders under gen, and --auto-add-overlay lets the later -S
        // folders add new resources rather than only override existing ones.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", framework.toString(),
                "-J", gen.toString(), "-F", target.resolve("resources.ap_").toString(),
                "-S", base.resolve("src/main/res").toString()));
        // Each library res folder is appended as a further -S in library order. Missing or empty
        // folders are left out.
        for (Path lib : libraries) {
            Path res = lib.resolve("res");
            if (Files.isDirectory(res) && Files.list(res).findAny().isPresent()) {
                cmd.add("-S");
                cmd.add(res.toString());
            }
        }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        cmd.add("--output-text-symbols");
        cmd.add(target.toString());
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // waitFor blocks until aapt exits. A nonzero exit stops the build before R.txt is read.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }

    /** Each library's R class, with its R.txt's names and the values of the app's linked R.txt. */
    static void libraryRClasses(List<Path> libraries) throws IOException {
        Map<String, String> values = new HashMap<>();
        // A line such as "int id foo 0x7f..." is keyed "id foo". The split limit of 4 keeps an
        // int[] value like "{ 0x1, 0x2 }" whole in f[3].
        for (String line : Files.readAllLines(target.resolve("R.txt"))) {
            String[] f = line.split(" ", 4);
            if (f.length == 4) values.put(f[1] + " " + f[2], f[3]);
        }
        Map<String, Map<String, TreeMap<String, String>>> byPackage = new TreeMap<>();
        for (Path lib : libraries) {
            Path rTxt = lib.resolve("R.txt");
            // Libraries with a missing or empty R.txt get no R class.
            if (!Files.exists(rTxt) || Files.size(rTxt) == 0) continue;
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(lib.resolve("AndroidManifest.xml")));
            // The app's own package is skipped, because aapt has already written its R class in
            // gen.
            if (!m.find() || m.group(1).equals("com.cyvino.athlete")) continue;
            // Libraries that share a package are merged into one R class. The TreeMaps sort types
            // and fields, and a repeated name collapses into a single field.
            Map<String, TreeMap<String, String>> types = byPackage.computeIfAbsent(m.group(1), k -> new TreeMap<>());
            for (String line : Files.readAllLines(rTxt)) {
                String[] f = line.split(" ", 4);
                if (f.length < 3) continue;
                boolean array = f[0].equals("int[]");
                // A name missing from the app's R.txt gets 0 or "{ }". For example, the library
                // line "int attr foo 0x7f010000" becomes "int foo = " plus the app's value for
                // "attr foo", followed by ";".
                String value = values.getOrDefault(f[1] + " " + f[2], array ? "{ }" : "0");
                types.computeIfAbsent(f[1], k -> new TreeMap<>())
                        .put(f[2], (array ? "int[] " : "int ") + f[2] + " = " + value + ";");
            }
        }
        for (Map.Entry<String, Map<String, TreeMap<String, String>>> pkg : byPackage.entrySet()) {
            StringBuilder src = new StringBuilder("package " + pkg.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, TreeMap<String, String>> type : pkg.getValue().entrySet()) {
                src.append("  public static final class ").append(type.getKey()).append(" {\n");
                for (String field : type.getValue().values())
                    src.append("    public static final ").append(field).append('\n');
                src.append("  }\n");
            }
            // For example, package a.b is written to generated-sources/r/a/b/R.java.
            Path file = target.resolve("generated-sources/r/" + pkg.getKey().replace('.', '/') + "/R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, src.append("}\n"));
        }
    }

    static String read(Path p) throws IOException {
        // Bytes are decoded as UTF-8.
        return new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts children before their parents, so each directory is already empty
            // when it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
