/*
 * Turns a set of Android library archives into plain class directories, generated R sources and a
 * resource package, using only the JDK. main parses key=value arguments into the shared options
 * map, then walks the main and test-only archive lists through unzipFresh and extractClasses.
 * Along the way it collects resource directories and R packages for one aapt call. The written and
 * duplicates sets are shared by every extraction so that overwritten classes can be reported. aapt
 * writes into a scratch directory, and sync then mirrors that directory into genDir.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build helper, run by exec-maven-plugin in generate-sources as a single-file
 * Java program (java tools/AarPrep.java key=value ...). JDK only, no network.
 *
 * 1. Unzips every AAR that maven-dependency-plugin copied into aarDir (compile scope)
 *    and testAarDir (all scopes) into unpackDir/NAME/.
 * 2. Extracts each AAR's classes.jar (and libs/*.jar) into classesDir (compile-scope
 *    AARs) or testClassesDir (AARs that only the tests need). Order: com.android.support.*
 *    and android.arch.* first, everything else after, so that androidx wins where both
 *    ship the same class (androidx.core 1.x vs support-compat 28.0.0 share 13 classes).
 * 3. Runs aapt once: app res first, then each compile-scope AAR's res/ as an overlay
 *    (minus skipRes), writes R.java for the app package and for every AAR package whose
 *    classes reference their own R class (--extra-packages), and the resource package (apk).
 */
public class AarPrep {
    /**
     * Filled once by main before any call to path; a repeated key keeps its last value.
     */
    static Map<String, String> options = new HashMap<>();

    public static void main(String[] args) throws Exception {
        for (String s : args) {
            // Only the first '=' splits, so values may contain '='; an argument with no '=' makes
            // substring throw.
            int i = s.indexOf('=');
            options.put(s.substring(0, i), s.substring(i + 1));
        }
        Path aarDir = path("aarDir"), testAarDir = path("testAarDir"), unpack = path("unpackDir");
        Path classes = path("classesDir"), testClasses = path("testClassesDir");
        // Entries are archive base names (file name without .aar); whitespace around the commas is
        // trimmed.
        Set<String> skipRes = new HashSet<>(Arrays.asList(options.getOrDefault("skipRes", "").split("\\s*,\\s*")));

        List<String> mainAars = names(aarDir);
        List<String> testOnly = names(testAarDir);
        // An archive copied into both directories counts as main only, so its classes go to
        // classesDir alone.
        testOnly.removeAll(mainAars);

        List<String> resDirs = new ArrayList<>();       // androidx & co.
        List<String> legacyResDirs = new ArrayList<>(); // support library, after them: the first -S wins in aapt
        List<String> rPackages = new ArrayList<>();
        // Paths are absolute within their target, so a class in classesDir and the same class in
        // testClassesDir are not counted as duplicates.
        Set<Path> written = new HashSet<>();
        Set<String> duplicates = new TreeSet<>();
        for (String n : order(mainAars)) {
            Path dir = unzipFresh(aarDir.resolve(n + ".aar"), unpack.resolve(n));
            extractClasses(dir, classes, written, duplicates);
            Path res = dir.resolve("res");
            if (!skipRes.contains(n) && notEmpty(res)) {
                (legacy(n) ? legacyResDirs : resDirs).add(res.toString());
            }
            String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            // Only packages whose own bytecode refers to PKG/R$ get an R.java, which keeps
            // --extra-packages short.
            if (pkg != null && referencesOwnR(dir, pkg)) {
                rPackages.add(pkg);
            }
        }
        for (String n : order(testOnly)) {
            Path dir = unzipFresh(testAarDir.resolve(n + ".aar"), unpack.resolve(n));
            extractClasses(dir, testClasses, written, duplicates);
        }
        System.out.println("[AarPrep] " + mainAars.size() + " main AARs -> " + classes + ", " + testOnly.size()
                + " test-only AARs -> " + testClasses + ", " + duplicates.size()
                + " classes shipped twice (the androidx copy was kept): " + duplicates);

        // The app's res is already the first -S, then androidx and others, then the support
        // library, so earlier directories win on conflicts.
        resDirs.addAll(legacyResDirs);

        Path gen = path("genDir");
        // The scratch directory is wiped each run, so R files for packages no longer listed do not
        // survive into the sync.
        Path genTmp = unpack.resolveSibling("r-tmp");
        Path apk = path("apk");
        deleteTree(genTmp);
        Files.createDirectories(genTmp);
        Files.createDirectories(apk.getParent());
        List<String> cmd = new ArrayList<>(List.of(options.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
                "--auto-add-overlay",
                "-M", options.get("manifest"),
                "-I", options.get("androidJar"),
                "-S", options.get("res")));
        for (String r : resDirs) {
            cmd.add("-S");
            cmd.add(r);
        }
        String assets = options.get("assets");
        if (assets != null && Files.isDirectory(Paths.get(assets))) {
            cmd.add("-A");
            cmd.add(assets);
        }
        if (!rPackages.isEmpty()) {
            cmd.add("--extra-packages");
            cmd.add(String.join(":", rPackages));
        }
        cmd.addAll(List.of("-J", genTmp.toString(), "-F", apk.toString()));
        System.out.println("[AarPrep] " + String.join(" ", cmd));
        // inheritIO sends aapt's output and errors straight to the build log.
        Process pr = new ProcessBuilder(cmd).inheritIO().start();
        int rc = pr.waitFor();
        if (rc != 0) {
            throw new IllegalStateException("aapt failed with exit code " + rc);
        }
        // copy only changed R.java files, so that an unchanged build does not recompile
        int changed = sync(genTmp, gen);
        System.out.println("[AarPrep] " + changed + " R.java file(s) written to " + gen);
    }

    /**
     * Returns how many files were copied; files deleted from the target are not counted, and empty
     * directories there are left behind.
     */
    static int sync(Path from, Path to) throws IOException {
        Set<Path> keep = new HashSet<>();
        int changed = 0;
        try (Stream<Path> w = Files.walk(from)) {
            for (Path f : w.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path t = to.resolve(from.relativize(f).toString());
                keep.add(t);
                // Files.mismatch returns -1 only for identical content, so an unchanged R.java
                // keeps its timestamp and is not recompiled.
                if (!Files.exists(t) || Files.mismatch(f, t) != -1) {
                    Files.createDirectories(t.getParent());
                    Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
                    changed++;
                }
            }
        }
        if (Files.isDirectory(to)) {
            try (Stream<Path> w = Files.walk(to)) {
                for (Path f : w.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    // Any regular file that aapt did not produce this run is removed, for example
                    // R.java of a package that dropped out of --extra-packages.
                    if (!keep.contains(f)) Files.delete(f);
                }
            }
        }
        return changed;
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> w = Files.walk(dir)) {
            // Reverse order puts each child before its parent, because a parent path sorts before
            // its children, so directories are empty when they are deleted.
            for (Path f : w.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }

    static Path path(String k) {
        String v = options.get(k);
        if (v == null) throw new IllegalArgumentException("missing argument " + k + "=...");
        return Paths.get(v);
    }

    static List<String> names(Path dir) throws IOException {
        // A mutable list is returned even when the directory is absent, because main calls
        // removeAll on it.
        if (!Files.isDirectory(dir)) return new ArrayList<>();
        try (Stream<Path> s = Files.list(dir)) {
            return s.map(f -> f.getFileName().toString()).filter(f -> f.endsWith(".aar"))
                    .map(f -> f.substring(0, f.length() - 4)).sorted().collect(Collectors.toList());
        }
    }

    /** Support library and android.arch first, so that later (androidx) classes overwrite theirs. */
    static List<String> order(List<String> l) {
        // Stable split: within each group the sorted order from names is kept.
        List<String> r = new ArrayList<>();
        l.stream().filter(AarPrep::legacy).forEach(r::add);
        l.stream().filter(n -> !legacy(n)).forEach(r::add);
        return r;
    }

    static boolean legacy(String n) {
        return n.startsWith("com.android.support.") || n.startsWith("android.arch.");
    }

    /**
     * A res directory that holds only empty subdirectories counts as empty and is not passed to
     * aapt.
     */
    static boolean notEmpty(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return false;
        try (Stream<Path> s = Files.walk(dir)) {
            return s.anyMatch(Files::isRegularFile);
        }
    }

    static Path unzipFresh(Path zip, Path dest) throws IOException {
        // Deleting first keeps files from an earlier version of the same archive out of the
        // unpacked tree.
        deleteTree(dest);
        // Null sets turn off manifest skipping and duplicate tracking, which only matter for class
        // extraction.
        unzip(zip, dest, null, null);
        return dest;
    }

    static int unzip(Path zip, Path dest, Set<Path> written, Set<String> duplicates) throws IOException {
        int n = 0;
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = dest.resolve(e.getName()).normalize();
                // After normalize, an entry such as ../x resolves outside dest and aborts the
                // whole unzip.
                if (!out.startsWith(dest)) throw new IOException("bad entry " + e.getName());
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                    continue;
                }
                // Every jar carries its own manifest; skipping them stops each jar from
                // overwriting the previous one in the classes directory.
                if (written != null && e.getName().equalsIgnoreCase("META-INF/MANIFEST.MF")) continue;
                Files.createDirectories(out.getParent());
                // add returns false when an earlier jar already wrote this path; the copy below
                // still overwrites, so the later archive in order wins.
                if (written != null && !written.add(out) && e.getName().endsWith(".class")) duplicates.add(e.getName());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                n++;
            }
        }
        return n;
    }

    static void extractClasses(Path aar, Path target, Set<Path> written, Set<String> duplicates) throws IOException {
        Files.createDirectories(target);
        Path classesJar = aar.resolve("classes.jar");
        // classes.jar goes first and libs jars follow in sorted order, so overwrites between them
        // are repeatable.
        if (Files.exists(classesJar)) unzip(classesJar, target, written, duplicates);
        Path libs = aar.resolve("libs");
        if (Files.isDirectory(libs)) {
            try (Stream<Path> s = Files.list(libs)) {
                for (Path j : s.filter(f -> f.toString().endsWith(".jar")).sorted().collect(Collectors.toList())) {
                    unzip(j, target, written, duplicates);
                }
            }
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // Takes the first package attribute inside the manifest tag; DOTALL lets the tag span
        // lines, and a single-quoted value is not matched, giving null.
        Matcher m = Pattern.compile("<manifest[^>]*?\\spackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL)
                .matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    /** True if any class in the AAR names PKG/R$type (e.g. androidx/core/R$styleable) in its constant pool. */
    static boolean referencesOwnR(Path aar, String pkg) throws IOException {
        // For example, pkg androidx.core gives the bytes of androidx/core/R$, the internal-name
        // form that class files store.
        byte[] needle = (pkg.replace('.', '/') + "/R$").getBytes(StandardCharsets.UTF_8);
        List<Path> jars = new ArrayList<>();
        if (Files.exists(aar.resolve("classes.jar"))) jars.add(aar.resolve("classes.jar"));
        Path libs = aar.resolve("libs");
        if (Files.isDirectory(libs)) {
            try (Stream<Path> s = Files.list(libs)) {
                // Unlike extractClasses, the order does not matter here, because the first match
                // ends the search.
                s.filter(f -> f.toString().endsWith(".jar")).forEach(jars::add);
            }
        }
        for (Path j : jars) {
            try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(j)))) {
                for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                    // Each class entry is read fully into memory and searched as raw bytes,
                    // without parsing the constant pool.
                    if (e.getName().endsWith(".class") && contains(in.readAllBytes(), needle)) return true;
                }
            }
        }
        return false;
    }

    static boolean contains(byte[] hay, byte[] needle) {
        outer:
        for (int i = 0; i + needle.length <= hay.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return true;
        }
        return false;
    }
}
