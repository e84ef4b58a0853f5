/*
 * Scans the MediaStore content provider for junk files (cache-like paths, thumbnails and empty
 * directories) and hands each hit to a ProgressListener with a type code: 0 for caches, 1 for
 * thumbnails and 4 for empty directories. Each public scan method builds Selection objects that
 * pair SQL fragments with their arguments, then passes them down through queryMatching,
 * queryWithPatterns and queryByDataColumn to queryFiles, which runs the query and walks the
 * cursor. The singleton shares a volatile stop flag and per-query counters across these calls, and
 * all work runs on the caller's thread.
 */
package com.velteria.yqingliz.clean.command;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.velteria.yqingliz.mybase.app.base.AppContext;

import java.io.File;
import java.util.Arrays;

public class CacheCleaner2 extends SqlClauseUtils {

    private static final String TAG = CacheCleaner2.class.getSimpleName();
    /**
     * Read once when the class loads, and used only to gate the Log.i calls.
     */
    private static final boolean debug = AppContext.isDebuggable();
    /**
     * Both counts are overwritten by every queryFiles call, so after a multi-query scan they
     * describe only the last query.
     */
    private int matchCount, reportedCount;
    /**
     * Volatile so that a value set by setStopped on another thread is seen by the loop in
     * queryFiles before it reads the next row.
     */
    private volatile boolean stopped;
    private static CacheCleaner2 instance;
    private Context context;
    private static final Uri filesUri = MediaStore.Files.getContentUri("external");
    private static final Uri thumbnailsUri = MediaStore.Images.Thumbnails.getContentUri("external");
    public static final String backupDir = StoragePaths.externalRootPath + "/easyWifiManager/systembackup/";
    /**
     * The % on both sides lets the root path match anywhere inside _data, not only as a prefix.
     */
    private static final String[] externalRootPatterns = new String[] { "%" + StoragePaths.externalRootPath + "%" };
    /**
     * Most entries match a substring anywhere in the path, e.g. "/sdcard/app/cache/a.bin" matches
     * "%/cache%"; "%/log" and "%.log" have no trailing % and match only paths ending that way.
     */
    private static final String[] cachePathPatterns = new String[] { "%/cache%", "%cache/%", "%.cache%", "%cache.%",
            "%-cache%", "%cache-%", "%/tmp%", "%tmp/%", "%.tmp%", "%tmp.%", "%-tmp%", "%tmp-%", "%/temp%", "%temp/%",
            "%.temp%", "%temp.%", "%-temp%", "%temp-%", "%/log", "%log/%", "%.log", "%log.%", "%-log%", "%log-%" };
    // 缩略图搜索路径
    private static final String[] thumbnailPatterns = new String[] { "%thumbnails%", "%iconcache%", "%imgcache%",
            "%imagecache%" };
    private static final String[] apkPatterns = new String[] { "%.apk" };
    /**
     * Bound to the single "?" in the "_size=?" test built by findEmptyDirectories.
     */
    private static final String[] zeroSizeArgs = new String[] { "0" };
    // 排除相册自带的缩略图目录
    private static final String[] dcimThumbnailPatterns = new String[] { "%/DCIM/.thumbnails%" };
    /**
     * The only projected column; queryFiles looks it up by the same name.
     */
    private static final String[] dataColumn = new String[] { "_data" };

    private CacheCleaner2(Context context) {
        this.context = context;
    }

    /**
     * 获取单例实例
     */
    public static CacheCleaner2 getInstance(Context context) {
        // Lazy creation without locking; the first context's application context is kept for
        // later calls.
        if (instance == null) {
            instance = new CacheCleaner2(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 检查文件夹是否为空
     */
    private boolean isEmptyDirectory(File file) {
        // Returns false for null, unreadable or non-directory files, since File.list() returns
        // null for anything that is not a listable directory.
        if ((file != null) && (file.canRead())) {
            String[] fileNames = file.list();
            if (fileNames != null) {
                return fileNames.length == 0;
            }
        }
        return false;
    }

    /**
     * 查询文件，并把每个符合条件的文件交给监听器
     * 
     * @return 是否查询到记录
     */
    private boolean queryFiles(Uri uri, String[] projection, Selection selection, String sortOrder, int junkType,
            ProgressListener progressListener) {
        if (debug) {
            Log.i(TAG, "SM::query ======================= " + junkType);
        }
        if (debug) {
            Log.i(TAG, "SM::query selection " + selection.selection);
        }
        if (debug) {
            Log.i(TAG, "SM::query args " + Arrays.toString(selection.selectionArgs));
        }
        // A null cursor returns false at once and leaves matchCount and reportedCount unchanged.
        Cursor cursor = getContext().getContentResolver().query(uri, projection, selection.selection,
                selection.selectionArgs, sortOrder);
        if (cursor == null) {
            return false;
        }
        int dataIndex = cursor.getColumnIndex("_data");
        reportedCount = 0;
        matchCount = cursor.getCount();
        try {
            if (debug) {
                Log.i(TAG, "SM::query " + uri + ", " + matchCount);
            }
            String filePath;
            File file;
            // The stop flag is checked only before each row, so a stop request never interrupts a
            // listener call already in progress.
            for (int j = 0; ; j++) {
                if (!cursor.moveToNext() || (isStopped())) {
                    break;
                }
                if (j == matchCount - 1) {
                    // 最后一条数据
                    setLast(true);
                } else {
                    setLast(false);
                }
                filePath = cursor.getString(dataIndex);
                file = new File(filePath);
                // 类型 4 只处理空文件夹
                if ((file.canRead())
                        && ((junkType != 4)
                                || (isEmptyDirectory(file)))) {
                    if (progressListener != null) {
                        // reportedCount counts files passed to the listener, and stays unchanged
                        // when no listener is given.
                        reportedCount++;
                        progressListener.onProgress(junkType, file);
                    }
                }
            }
        } catch (Throwable ignored) {
            // 忽略异常
        }
        // The cursor is closed however the loop ended. The result reflects the row count, not what
        // was reported: three unreadable rows still return true with no listener calls.
        CursorUtil.closeQuietly(cursor);
        return matchCount > 0;
    }

    /**
     * 只查询数据列
     */
    private boolean queryByDataColumn(Uri uri, Selection selection, String sortOrder, int junkType,
            ProgressListener progressListener) {
        return queryFiles(uri, dataColumn, selection, sortOrder, junkType, progressListener);
    }

    /**
     * 限定在外部存储根路径下查询文件
     */
    private boolean queryWithPatterns(Uri uri, Selection selection, String sortOrder, int junkType,
            ProgressListener progressListener) {
        // The root restriction comes first in both the SQL and the arguments, so each positional
        // "?" still binds to its own pattern after the caller's selection is appended.
        Selection underExternalRoot = new Selection(parenthesize(likeDataColumn()), externalRootPatterns);
        return queryByDataColumn(uri, new Selection(underExternalRoot, selection), sortOrder, junkType, progressListener);
    }

    /**
     * 查询匹配的文件
     */
    private boolean queryMatching(Uri uri, Selection selection, String sortOrder, int junkType,
            ProgressListener progressListener) {
        String[] noArgs = new String[0];
        // Built from an empty array, this part adds no arguments, so the caller's argument order
        // is unchanged.
        Selection noExclusions = new Selection(notLikeAndConditionsOf(noArgs), noArgs);
        return queryWithPatterns(uri, new Selection(selection, noExclusions), sortOrder, junkType, progressListener);
    }

    /**
     * 标记当前是否为最后一条记录
     */
    private void setLast(boolean last) {
    }

    /**
     * 获取上下文
     */
    public Context getContext() {
        return context;
    }

    /**
     * 是否已经停止
     */
    public boolean isStopped() {
        return stopped;
    }

    /**
     * 停止或恢复扫描，扫描在下一条数据前检查
     */
    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    /**
     * 查找所有空目录
     */
    public void findEmptyDirectories(ProgressListener progressListener) {
        // queryFiles then checks each zero-size row on disk with isEmptyDirectory, so only
        // directories that really are empty reach the listener.
        String selection = parenthesize("_size=?" + andOperator() + notInClause("_id", "parent"));
        queryMatching(filesUri, new Selection(selection, zeroSizeArgs), null, 4, progressListener);
    }

    /**
     * 查找所有缩略图文件
     */
    public void scanThumbnails(ProgressListener progressListener) {
        Selection thumbnailPaths = new Selection(likeOrConditionsOf(thumbnailPatterns), thumbnailPatterns);
        Selection notApk = new Selection(notLikeAndConditionsOf(apkPatterns), apkPatterns);
        Selection notDcimThumbnails = new Selection(notLikeAndConditionsOf(dcimThumbnailPatterns), dcimThumbnailPatterns);
        Selection baseSelection = new Selection(thumbnailPaths, notApk);
        // The Files table is queried either way. Only when the thumbnails provider returns rows
        // does that second query also exclude the gallery's own DCIM thumbnail folder.
        if (!queryMatching(thumbnailsUri, baseSelection, null, 1, progressListener)) {
            queryMatching(filesUri, baseSelection, null, 1, progressListener);
        } else {
            queryMatching(filesUri, new Selection(thumbnailPaths, notApk, notDcimThumbnails), null, 1, progressListener);
        }
    }

    /**
     * 查找所有缓存文件
     */
    public void scanCaches(ProgressListener progressListener) {
        Selection cachePaths = new Selection(likeOrConditionsOf(cachePathPatterns), cachePathPatterns);
        Selection notThumbnails = new Selection(notLikeAndConditionsOf(thumbnailPatterns), thumbnailPatterns);
        Selection notApk = new Selection(notLikeAndConditionsOf(apkPatterns), apkPatterns);
        // Thumbnail-like paths are excluded here, so "/sdcard/a/cache/imgcache/x.jpg" matches
        // "%/cache%" but is rejected by "%imgcache%".
        queryMatching(filesUri, new Selection(cachePaths, notThumbnails, notApk), null, 0, progressListener);
    }

    /**
     * Holds one SQL where-fragment together with the positional arguments its placeholders need.
     */
    private static class Selection {

        String selection = "";
        String[] selectionArgs = null;

        Selection(String selection, String[] selectionArgs) {
            this.selection = selection;
            this.selectionArgs = selectionArgs;
        }

        /**
         * Three parts A, B and C yield A + andOperator() + B + andOperator() + C. With no parts,
         * selection stays "" and selectionArgs stays null.
         */
        Selection(Selection... selections) {
            int length = selections.length;
            if (length > 0) {
                Selection selectionParam;
                for (int i = 0; i < length; i++) {
                    selectionParam = selections[i];
                    if (i < length - 1) {
                        selection += selectionParam.selection + andOperator();
                    } else {
                        selection += selectionParam.selection;
                    }
                    // Arguments are appended in the same order as their fragments, keeping every
                    // "?" aligned with its value.
                    selectionArgs = concatArrays(selectionArgs, selectionParam.selectionArgs);
                }
            }
            if (debug) {
                Log.i(TAG, "SM::SelectionParam " + selection);
            }
            if (debug) {
                Log.i(TAG, "SM::SelectionParam " + Arrays.toString(selectionArgs));
            }
        }
    }
}
