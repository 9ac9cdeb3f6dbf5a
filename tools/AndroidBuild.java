/*
 * Unpacks each AAR's classes onto the compile or test class path, then runs Debian's aapt v1 once
 * over the app's manifest, res and assets, together with rewritten copies of every main AAR's res.
 * It writes the app R, resources.ap_ and R.txt, then an R class for each library package and the
 * Robolectric config. The aapt step is skipped when the stamp key still matches and the generated
 * sources exist. Steps must run in order, because readSymbols reads the R.txt that aapt has just
 * written.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The Android part of the Maven build, run before javac: puts each AAR's classes on the class
 * path, prepares the AAR resources for Debian's aapt v1, runs aapt on the app's manifest and res,
 * writes R for the app and for each library package, and writes the config Robolectric reads.
 * Arguments: project dir, main AAR list file, test AAR list file.
 */
public class AndroidBuild {
    /**
     * Passed to aapt as --custom-package, written into the Robolectric config, and skipped when
     * library R classes are written so aapt's own R for it is kept.
     */
    static final String APP_PACKAGE = "com.yq.privacyapp.luban";
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * In prepareRes a qualifier above this drops the file: drawable-v31 is skipped, values-v29 is
     * kept.
     */
    static final int MAX_API = 29;

    /**
     * Set at the start of main; only main reads them.
     */
    static Path base, target;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        List<Path> mainAars = readList(Paths.get(args[1]));
        List<Path> testAars = new ArrayList<>(readList(Paths.get(args[2])));
        // Drops AARs that are also on the main list, so their classes are not copied into
        // test-classes a second time.
        testAars.removeAll(mainAars);

        Path exploded = target.resolve("aar");
        List<Path> resDirs = new ArrayList<>();
        // Keyed by manifest package; if two AARs declare the same package, the later one's R.txt
        // wins.
        Map<String, Path> libRTxt = new TreeMap<>();
        for (Path aar : mainAars) {
            Path dir = explode(aar, exploded);
            copyClasses(dir, target.resolve("classes"));
            Path res = dir.resolve("res");
            if (Files.isDirectory(res)) resDirs.add(res);
            String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            if (pkg != null && Files.exists(dir.resolve("R.txt"))) libRTxt.put(pkg, dir.resolve("R.txt"));
        }
        // Test AARs give only classes; their res never reaches aapt.
        for (Path aar : testAars) copyClasses(explode(aar, exploded), target.resolve("test-classes"));

        Path stamp = target.resolve("android-res.stamp");
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path appRes = base.resolve("src/main/res");
        Path assets = base.resolve("src/main/assets");
        // Takes the newest modification time over all inputs, including the tools dir. The key
        // joins it with the main AAR list, so editing any of them forces a rerun. Class copying
        // above runs on every build, before this check.
        long newest = Math.max(newest(appRes), Math.max(newest(manifest), newest(assets)));
        newest = Math.max(newest, newest(base.resolve("tools")));
        String key = mainAars + "|" + newest;
        Path gen = target.resolve("generated-sources/r");
        if (Files.exists(stamp) && Files.readString(stamp).equals(key) && Files.isDirectory(gen)) return;

        Set<String> frameworkAttrs = frameworkAttrs();
        Path prepared = target.resolve("aar-res");
        // Needed because prepareRes copies with Files.copy without REPLACE_EXISTING, which would
        // fail on files left from a previous run.
        deleteTree(prepared);
        // -m puts R under package directories in gen. --output-text-symbols writes R.txt into
        // target, and --auto-add-overlay lets later -S dirs add resources the earlier ones lack.
        // With several -S dirs aapt takes the first match, so the app's res, added first,
        // overrides the libraries.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", manifest.toString(), "-I", FRAMEWORK, "-J", gen.toString(),
                "--custom-package", APP_PACKAGE, "--output-text-symbols", target.toString(),
                "-F", target.resolve("resources.ap_").toString()));
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        if (Files.isDirectory(appRes)) cmd.addAll(List.of("-S", appRes.toString()));
        int i = 0;
        for (Path res : resDirs) {
            // Numbered dirs keep library trees apart, since every source dir is named res.
            Path out = prepared.resolve(String.valueOf(i++));
            prepareRes(res, out, frameworkAttrs);
            cmd.addAll(List.of("-S", out.toString()));
        }
        // Clears R files from earlier runs, including those for libraries no longer present.
        deleteTree(gen);
        Files.createDirectories(gen);
        run(cmd);

        Map<String, String> values = new HashMap<>();
        Map<String, String> arrays = new HashMap<>();
        readSymbols(target.resolve("R.txt"), values, arrays);
        // Library R classes reuse the ids aapt assigned in the merged app build, so library code
        // and the app agree at run time.
        for (Map.Entry<String, Path> e : libRTxt.entrySet()) {
            if (e.getKey().equals(APP_PACKAGE)) continue;
            writeLibraryR(e.getKey(), e.getValue(), values, arrays, gen);
        }
        // Robolectric reads this file from the test class path.
        Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_merged_manifest=" + manifest + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
        // Written last, so a run that fails earlier leaves the old key and the next build redoes
        // the work.
        Files.writeString(stamp, key);
    }

    static List<Path> readList(Path file) throws IOException {
        // A missing or blank list gives no AARs; entries are split on the platform path separator
        // and are not trimmed.
        if (!Files.exists(file)) return List.of();
        String s = Files.readString(file).trim();
        if (s.isEmpty()) return List.of();
        return Arrays.stream(s.split(File.pathSeparator)).map(Paths::get).collect(Collectors.toList());
    }

    static long newest(Path p) throws IOException {
        // Returns 0 for a missing path; for a single file the walk yields only that file.
        if (!Files.exists(p)) return 0;
        try (Stream<Path> s = Files.walk(p)) {
            return s.mapToLong(f -> f.toFile().lastModified()).max().orElse(0);
        }
    }

    static Path explode(Path aar, Path into) throws IOException {
        // The directory name is the file name minus .aar, so two AARs with the same file name
        // share one directory.
        Path dir = into.resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
        // The marker is written only after a full unzip, so an interrupted extraction is wiped and
        // redone next run.
        if (Files.exists(dir.resolve(".done"))) return dir;
        deleteTree(dir);
        unzip(Files.newInputStream(aar), dir);
        Files.writeString(dir.resolve(".done"), "");
        return dir;
    }

    static void copyClasses(Path dir, Path classes) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        Path libs = dir.resolve("libs");
        if (Files.isDirectory(libs)) try (Stream<Path> s = Files.list(libs)) {
            s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
        }
        for (Path jar : jars) unzip(Files.newInputStream(jar), classes);
    }

    static void unzip(InputStream in, Path dir) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(new BufferedInputStream(in))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                Path out = dir.resolve(e.getName()).normalize();
                // Skips entries whose normalized path falls outside dir, and everything under
                // META-INF.
                if (!out.startsWith(dir) || e.getName().startsWith("META-INF/")) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // A plain regex rather than an XML parse, so the first package="…" anywhere in the text is
        // taken.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    /** The attribute names that framework-res defines, from aapt's dump of it. */
    static Set<String> frameworkAttrs() throws Exception {
        // Merging stderr into stdout means reading one stream drains all output, so aapt cannot
        // block on a full pipe.
        Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        Set<String> attrs = new HashSet<>();
        // Picks the name from dump lines containing, for example, android:attr/layout_width: .
        Pattern pat = Pattern.compile("android:attr/(\\w+):");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                Matcher m = pat.matcher(line);
                if (m.find()) attrs.add(m.group(1));
            }
        }
        p.waitFor();
        return attrs;
    }

    /** Copies a library's res, rewritten into what aapt v1 against API 29 accepts. */
    static void prepareRes(Path res, Path out, Set<String> frameworkAttrs) throws IOException {
        // Collects macros from every XML file before any file is rewritten, so a file can use a
        // macro defined in another.
        Map<String, String> macros = new HashMap<>();
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(Files::isRegularFile).collect(Collectors.toList());
        }
        for (Path f : files) {
            if (!f.toString().endsWith(".xml")) continue;
            Matcher m = macro.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        Pattern version = Pattern.compile("-v(\\d+)(-|$)");
        for (Path f : files) {
            String dirName = f.getParent().getFileName().toString();
            Matcher v = version.matcher(dirName);
            // Applies to non-XML files as well, so a drawable-v31 PNG is also dropped.
            if (v.find() && Integer.parseInt(v.group(1)) > MAX_API) continue;
            Path dest = out.resolve(res.relativize(f));
            Files.createDirectories(dest.getParent());
            if (!f.toString().endsWith(".xml")) { Files.copy(f, dest); continue; }
            String xml = Files.readString(f);
            // Strips the macro definitions themselves, which aapt v1 does not accept.
            xml = macro.matcher(xml).replaceAll("");
            // Several rounds let macros that refer to other macros expand. Unknown names are put
            // back unchanged, so the loop ends after five rounds at most.
            for (int round = 0; round < 5 && xml.contains("@macro/"); round++) {
                Matcher m = Pattern.compile("@macro/([\\w.]+)").matcher(xml);
                StringBuilder sb = new StringBuilder();
                while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
                m.appendTail(sb);
                xml = sb.toString();
            }
            if (dirName.startsWith("values")) {
                // <id name="x"/> becomes <item type="id" name="x"/>.
                xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                // A value ending in %, as in <dimen name="a">50%</dimen>, becomes a fraction item
                // with the same text.
                xml = xml.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>",
                        "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                // For an attr named android:x, when framework-res defines x the tag keeps that
                // name but loses its format. Otherwise it becomes android_x with its own format,
                // or float if none is given. Group 4 keeps a self-closing slash.
                Matcher m = Pattern.compile("<attr\\b([^>]*?)name=\"android:(\\w+)\"([^>]*?)(/?)>").matcher(xml);
                StringBuilder sb = new StringBuilder();
                while (m.find()) {
                    String name = m.group(2);
                    String rest = m.group(1) + m.group(3);
                    String format = m.group().contains("format=") ? m.group().replaceAll(".*format=\"([^\"]*)\".*", "$1") : "float";
                    rest = rest.replaceAll("\\s*format=\"[^\"]*\"", "").trim();
                    rest = rest.isEmpty() ? "" : " " + rest;
                    String tag = frameworkAttrs.contains(name)
                            ? "<attr name=\"android:" + name + "\"" + rest + m.group(4) + ">"
                            : "<attr name=\"android_" + name + "\" format=\"" + format + "\"" + rest + m.group(4) + ">";
                    m.appendReplacement(sb, Matcher.quoteReplacement(tag));
                }
                m.appendTail(sb);
                xml = sb.toString();
            } else {
                // Outside values, plain @id/ references become @+id/, so aapt creates any id that
                // no file declares.
                xml = xml.replace("\"@id/", "\"@+id/");
            }
            Files.writeString(dest, xml);
        }
    }

    static void readSymbols(Path rTxt, Map<String, String> values, Map<String, String> arrays) throws IOException {
        for (String line : Files.readAllLines(rTxt)) {
            // Lines look like "int id foo 0x7f080001" or "int[] styleable Foo { 0x…, … }"; the
            // split limit of 4 keeps the array literal whole.
            String[] p = line.split(" ", 4);
            if (p.length < 4) continue;
            // Arrays are keyed by name alone and other values by type/name, for example
            // string/app_name.
            if (p[0].equals("int[]")) arrays.put(p[2], p[3]);
            else values.put(p[1] + "/" + p[2], p[3]);
        }
    }

    /** R for a library package: its own symbols, with the values aapt gave the app. */
    static void writeLibraryR(String pkg, Path rTxt, Map<String, String> values, Map<String, String> arrays, Path gen) throws IOException {
        // Nested classes come out in alphabetical order of resource type.
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            String[] p = line.split(" ", 4);
            if (p.length < 4) continue;
            String decl;
            if (p[0].equals("int[]")) {
                String v = arrays.get(p[2]);
                // A library symbol missing from the app's R.txt is left out rather than given a
                // made-up value.
                if (v == null) continue;
                // The brace list from R.txt is used directly as a Java array initializer.
                decl = "public static int[] " + p[2] + " = " + v + ";";
            } else {
                String v = values.get(p[1] + "/" + p[2]);
                if (v == null) continue;
                decl = "public static int " + p[2] + " = " + v + ";";
            }
            types.computeIfAbsent(p[1], t -> new StringBuilder()).append("    ").append(decl).append('\n');
        }
        StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet()) {
            src.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
        }
        src.append("}\n");
        Path file = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, src);
    }

    static void run(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A non-zero exit stops main before R.txt is read and before the stamp is written.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts children before their parent directories, so each directory is
            // empty when it is deleted.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
