package com.common.io.file;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * File listing helpers.
 */
public class FileUtils {
    /**
     * The files directly in dirPath whose names end in "." + extension (any case), sorted by name;
     * empty when the folder is missing.
     */
    public static List<File> listFiles(String dirPath, String extension) {
        final String suffix = "." + extension.toLowerCase();
        final File[] files = new File(dirPath).listFiles(f -> f.isFile() && f.getName().toLowerCase().endsWith(suffix));
        final List<File> result = new ArrayList<>(files == null ? Arrays.<File>asList() : Arrays.asList(files));
        result.sort((a, b) -> a.getName().compareTo(b.getName()));
        return result;
    }
}
