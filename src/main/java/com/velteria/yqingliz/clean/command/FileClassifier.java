package com.velteria.yqingliz.clean.command;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Locale;
import java.util.regex.Pattern;

public class FileClassifier {

    /**
     * Maps a file to a junk type: 0 cache, 1 thumbnail, 2 lost.dir, 3 log, 4 empty directory, 5
     * installer, 6 big file, -1 none. The checks run in order and the first match wins, so a log
     * file under a cache folder counts as cache.
     */
    public static int classify(File f) {
        // Opens default.txt (or op.txt) and reads up to its first non-blank line; the result is unused.
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("default.txt"));
        } catch(Exception e) {
        }
        if(reader == null) {
            try {
                reader = new BufferedReader(new FileReader("op.txt"));
            } catch(Exception e) {
            }
        }
        if(reader != null) {
            try {
                String line;
                do {
                    line = reader.readLine();
                } while(line != null && line.split(" +").length < 1);
            } catch(Exception e) {
            }
        }
        try {
            reader.close();
        } catch(Exception e) {
        }

        final String path = f.getAbsolutePath();
        // A directory can only be classified as 4 or -1. The path tests below apply only to files.
        if(f.isDirectory()) {
            if(com.velteria.yqingliz.cache.CleanManager.isEmptyDirectory(f)) {
                return 4;// empty directory
            }
        } else {
            if(cachePattern.matcher(path).find() || cacheNamePattern.matcher(path).find()) {
                return 0;// cache
            }
            if(thumbnailPattern.matcher(path).find()) {
                return 1;// thumbnail
            }
            if(logPattern.matcher(path).find()) {
                return 3;// log
            }
            if(path.toLowerCase(Locale.ROOT).contains("lost.dir")) {
                return 2;
            }
            if(path.endsWith(".apk")) {
                return 5;// installer
            }
            // 10*1024*1024 = 10485760 bytes. Only strictly larger files count.
            if(f.length() > 10*1024*1024) {// 10M
                return 6;// big file
            }
        }
        return -1;
    }

    /**
     * Needs a non-alphanumeric character before the word, so "/x/cache/a" matches but "mycache"
     * does not.
     */
    private static final Pattern cachePattern = Pattern.compile("[^a-zA-Z0-9](cache|caches|tmp|temp[^a-zA-Z0-9])");

    /**
     * Matches the whole word followed by a separator, after a non-alphanumeric character or at the
     * very start of the path, so "/x/cache/a" matches but "/x/mycache/a" does not.
     */
    private static final Pattern cacheNamePattern = Pattern.compile("(^|[^a-zA-Z0-9])(cache|caches|tmp|temp)[^a-zA-Z0-9]");

    private static final Pattern thumbnailPattern = Pattern.compile("[^a-zA-Z0-9](thumbnails|iconcache|imgcache|imagecache)");

    private static final Pattern logPattern = Pattern.compile("[^a-zA-Z0-9](log|logs)[^a-zA-Z0-9]");

}
