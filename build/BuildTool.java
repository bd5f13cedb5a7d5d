// The build's own helper, run by maven-antrun as a JDK single-file program (no dependencies):
//   sources <build.list> <src/main/java> <stubs/java> <out>  copies what build.list names (and the stubs) to <out>
//   extract <aar dir> <classes out> <res out>                unpacks each AAR's classes.jar and libs/*.jar, keeps its res/
//   aapt <manifest> <framework-res.apk> <R out> <resources.ap_> <extra packages> <res dir> <resdirs.txt>
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Each subcommand is a static method reached from main. extract writes resdirs.txt and
 * packages.txt into its res output, and aapt later reads both, so extract must run before aapt.
 */
public class BuildTool {
    public static void main(String[] args) throws Exception {
        // The first argument picks the subcommand. An unknown name throws, and a call with no
        // arguments fails on args[0] before any work is done.
        switch (args[0]) {
            case "sources": sources(Paths.get(args[1]), Paths.get(args[2]), Paths.get(args[3]), Paths.get(args[4])); break;
            case "extract": extract(Paths.get(args[1]), Paths.get(args[2]), Paths.get(args[3])); break;
            case "aapt": aapt(args); break;
            default: throw new IllegalArgumentException(args[0]);
        }
    }

    /**
     * Only regular files ending in .java or .kt count, so directories and other files met by a
     * listing or walk are dropped.
     */
    static boolean isSource(Path p) {
        String n = p.getFileName().toString();
        return Files.isRegularFile(p) && (n.endsWith(".java") || n.endsWith(".kt"));
    }

    static void sources(Path list, Path root, Path stubs, Path out) throws IOException {
        // A TreeSet keeps the chosen paths sorted and free of duplicates, so a file named twice is
        // copied once.
        Set<Path> chosen = new TreeSet<>();
        for (String raw : Files.readAllLines(list)) {
            String line = raw.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            // Lines apply in file order: a leading "-" removes what the rest of the line matches
            // from everything chosen so far, and a later plain line can add it back.
            boolean exclude = line.startsWith("-");
            if (exclude) line = line.substring(1).trim();
            boolean deep = line.endsWith("/**");
            Path p = root.resolve(deep ? line.substring(0, line.length() - 3) : line);
            // Every named path must exist, whether it is excluded or not, and the raw line goes
            // into the message.
            if (!Files.exists(p)) throw new IOException("build.list names a missing path: " + raw);
            List<Path> found;
            if (Files.isDirectory(p)) {
                try (Stream<Path> s = deep || exclude ? Files.walk(p) : Files.list(p)) {
                    found = s.filter(BuildTool::isSource).collect(Collectors.toList());
                }
            } else {
                // A named file is taken as it is, without the .java or .kt check.
                found = Collections.singletonList(p);
            }
            if (exclude) chosen.removeAll(found); else chosen.addAll(found);
        }
        // The output is emptied first so that files dropped from the list do not survive from an
        // earlier run.
        deleteTree(out);
        for (Path p : chosen) copy(p, out.resolve(root.relativize(p)));
        int stubCount = 0;
        if (Files.isDirectory(stubs)) {
            try (Stream<Path> s = Files.walk(stubs)) {
                for (Path p : s.filter(BuildTool::isSource).collect(Collectors.toList())) {
                    // Stubs are copied after the chosen sources with replace, so a stub at the
                    // same relative path overwrites the listed source.
                    copy(p, out.resolve(stubs.relativize(p)));
                    stubCount++;
                }
            }
        }
        System.out.println("build.list: " + chosen.size() + " source files, " + stubCount + " stand-in files");
    }

    static void copy(Path from, Path to) throws IOException {
        Files.createDirectories(to.getParent());
        Files.copy(from, to, StandardCopyOption.REPLACE_EXISTING);
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts each child before its parent ("a/b" sorts after "a"), so every
            // directory is already empty when it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }

    static void extract(Path aarDir, Path classesOut, Path resOut) throws IOException {
        Files.createDirectories(classesOut);
        Files.createDirectories(resOut);
        // Both lists are written even when the AAR directory is missing, which leaves empty files
        // for the aapt step to read.
        List<String> resDirs = new ArrayList<>(), packages = new ArrayList<>();
        if (Files.isDirectory(aarDir)) {
            try (Stream<Path> s = Files.list(aarDir)) {
                // AARs are handled in name order, so when two jars hold the same class file, the
                // copy from the later AAR is the one kept.
                for (Path aar : s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList())) {
                    String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                    Path res = resOut.resolve(name).resolve("res");
                    try (ZipFile zip = new ZipFile(aar.toFile())) {
                        for (ZipEntry e : Collections.list(zip.entries())) {
                            String n = e.getName();
                            // classes.jar and each jar under libs/ are flattened into one shared
                            // class tree.
                            if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                                unjar(zip.getInputStream(e), classesOut);
                            } else if (n.startsWith("res/") && !e.isDirectory() && !name.startsWith("androidx.")) {
                                // androidx resources repeat the support library's under the same names: the latter serve both
                                Path to = resOut.resolve(name).resolve(n);
                                Files.createDirectories(to.getParent());
                                Files.copy(zip.getInputStream(e), to, StandardCopyOption.REPLACE_EXISTING);
                            } else if (n.equals("AndroidManifest.xml")) {
                                // The AAR's manifest is read as plain XML text, and only the first
                                // package attribute is taken.
                                String xml = new String(zip.getInputStream(e).readAllBytes(), "UTF-8");
                                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(xml);
                                if (m.find()) packages.add(m.group(1));
                            }
                        }
                    }
                    // Only AARs that had res entries copied get a line, so skipped androidx AARs
                    // never appear in resdirs.txt.
                    if (Files.isDirectory(res)) resDirs.add(res.toString());
                }
            }
        }
        Files.write(resOut.resolve("resdirs.txt"), resDirs);
        Files.write(resOut.resolve("packages.txt"), packages);
    }

    static void unjar(InputStream in, Path out) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            // META-INF entries are skipped, so manifests and signature files from different jars
            // do not overwrite one another in the shared output.
            if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
            Path to = out.resolve(e.getName());
            Files.createDirectories(to.getParent());
            Files.copy(zin, to, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static void aapt(String[] a) throws Exception {
        // Argument layout: 1 manifest, 2 framework apk, 3 R source directory, 4 resource package,
        // 5 colon-separated extra packages, 6 app res directory, 7 resdirs.txt. packages.txt is
        // read from beside resdirs.txt.
        Path resdirs = Paths.get(a[7]);
        // A LinkedHashSet keeps first-seen order and drops any package named both on the command
        // line and in packages.txt.
        Set<String> packages = new LinkedHashSet<>(Arrays.asList(a[5].split(":")));
        packages.addAll(Files.readAllLines(resdirs.resolveSibling("packages.txt")));
        Files.createDirectories(Paths.get(a[3]));
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", a[1], "-I", a[2], "-J", a[3], "-F", a[4], "-S", a[6]));
        // The app's res comes first among the -S directories, then each library's in resdirs.txt
        // order; aapt gives the leftmost match precedence.
        for (String dir : Files.readAllLines(resdirs)) { cmd.add("-S"); cmd.add(dir); }
        // An empty fifth argument splits to a single "", and blank lines in packages.txt also give
        // ""; removing it keeps an empty name out of --extra-packages.
        packages.remove("");
        cmd.add("--extra-packages");
        cmd.add(String.join(":", packages));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A non-zero exit throws with the whole command line, while aapt's own output has already
        // gone to this process's streams through inheritIO.
        if (p.waitFor() != 0) throw new IOException("aapt failed: " + String.join(" ", cmd));
    }
}
