/*
 * Frees app caches across the device by asking the package manager, through reflection, to free
 * almost the whole data partition, then reports how many bytes became free. It also gathers
 * per-package cache sizes through an observer into a list that is sorted and handed to the
 * listener. With no lists, submit runs the device-wide free and calls notifyComplete; with a
 * package list, it opens each app's settings page instead. reset swaps in a fresh latch sized by
 * totalCount, zeroes the counters and waits up to a minute for package-stats callbacks. The
 * observer shares latch, foundCount and totalSize with reset and counts the latch down once per
 * callback.
 */
package com.velteria.yqingliz.clean.command;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Environment;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.StatFs;
import android.text.TextUtils;

import aidl.content.pm.PackageDataObserver;
import aidl.content.pm.PackageStatsObserver;

import com.velteria.yqingliz.cache.CacheManager;
import com.velteria.yqingliz.cache.CleanManager;
import com.velteria.yqingliz.cache.StorageStats;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 系统缓存清理工具类
 *
 */
public class CacheCleaner extends AbstractCommand {
    /**
     * Holds the free bytes read before the request, then is overwritten with the gain measured
     * after it.
     */
    private long startAvailable;

    /**
     * Counted down once per package-stats callback; progress arg1 is totalCount minus the count
     * still left.
     */
    private CountDownLatch latch;
    /**
     * Counts packages with at least 30 KB of cache and sums their cache bytes; reset sets both to
     * zero before waiting.
     */
    private long foundCount,totalSize;
    /**
     * The number of callbacks expected; it sizes the latch and is the progress total.
     */
    private int totalCount;

    public CacheCleaner(Context ctx) {
        super(ctx);
    }

    /**
     * The data partition size is block count times block size, e.g. 1,000 blocks of 4,096 bytes
     * gives 4,096,000.
     */
    private long totalStorageBytes() {
        String path = Environment.getDataDirectory().getPath();
        StatFs stat = new StatFs(path);
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return totalBlocks * blockSize;
    }

    public long freeSpace(final Context context) {
        // A local latch, separate from the field, so the per-package count is left alone.
        final CountDownLatch latch = new CountDownLatch(1);
        startAvailable = StorageStats.getAvailableBytes();
        try {
            PackageManager packageManager = context.getPackageManager();
            // The types must match the hidden method's signature (long, observer) for getMethod to
            // find it; a failed lookup or call lands in the catch and returns 0.
            @SuppressWarnings("rawtypes") final Class[] argTypes = new Class[2];
            argTypes[0] = Long.TYPE;
            argTypes[1] = PackageDataObserver.class;
            // Requesting nearly the whole data partition makes the system drop app caches.
            packageManager.getClass().getMethod("freeStorageAndNotify", argTypes
            ).invoke(packageManager, totalStorageBytes() - 1, new PackageDataObserver.Stub() {
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public void onOperationDone(String packageName, boolean success) throws RemoteException {
            latch.countDown();
        }
       });
            latch.await();
        } catch (Exception e) {
            // The system was not asked or did not answer, so nothing counts as freed.
            return 0;
        }
        // Example: 1,000 bytes free before and 1,500 after gives 500, then clamped to the range 0
        // to 1,500; less free space than before gives 0.
        startAvailable = StorageStats.getAvailableBytes() - startAvailable;
        return clamp(0, startAvailable, StorageStats.getAvailableBytes());
    }

    @Override
    public void reset() {
        // The latch is replaced before the counters are zeroed; after at most a minute, whatever
        // items have arrived are sorted and delivered.
        PackageSizeObserver observer = null;
        try {
            observer = new PackageSizeObserver();
            this.latch = new CountDownLatch(totalCount);
            totalSize = 0;
            foundCount = 0;
            latch.await(1, TimeUnit.MINUTES);
            observer.sortItems();
            List<CacheItem> items = observer.getItems();
            if (items != null && items.size() > 0) {
                Progress progress = new Progress(this);
                progress.setMsg("系统缓存");
                // Callbacks received so far, e.g. totalCount 40 with 5 still pending gives 35.
                progress.setArg1((int) (totalCount - latch.getCount()));
                progress.setArg2(totalCount);
                progress.setObj(items);
                // Items go out only while isReady() is false and a listener is set.
                if (!isReady() && getListener() != null) {
                    getListener().onItemRemoved(progress);
                }
            }
        }catch (Exception e){

        }finally {
            // Runs even when waiting or sorting threw, so the found count and bytes are still
            // reported unless isReady() is true.
            if(!isReady()){
                notifyProgress(getContext(), foundCount, totalSize);
            }
        }
    }

    /**
     * Returns min when value is below it and max when above, e.g. clamp(0, -200, 1500) gives 0.
     */
    public static long clamp(long min, long value, long max) {
        return value < min ? min : (value > max ? max : value);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void submit(List... values) {
        // The first argument of notifyComplete is -1 here; size is the clamped gain.
        if (values.length <= 0) {
            long size = freeSpace(getContext());
            notifyComplete(getContext(), -1, size);
            return;
        }
        // Only the first list is read; nothing is freed, each package's settings page is just
        // opened.
        List<String> packages = values[0];
        for (int i = 0; i < packages.size(); i++) {
            CleanManager.openAppSettings(getContext(), packages.get(i));
        }
    }

    /**
     * Every path through onPackageStats, including early returns and exceptions, ends in the
     * finally that counts the latch down.
     */
    private class PackageSizeObserver extends PackageStatsObserver.Stub {

        private List<CacheItem> items;

        public PackageSizeObserver() {
            this.items = new ArrayList<>();
        }

        @Override
        public void onPackageStats(final PackageStats pStats, final boolean succeeded) {
            try {
                if (isReady()) {
                    return;
                }
                final PackageManager pm = getContext().getPackageManager();
                final ApplicationInfo info = pm.getPackageInfo(pStats.packageName, 0).applicationInfo;
                String pkgName = pStats.packageName;
                // This app's own package is dropped when runtime permissions are supported.
                if (CleanManager.isRuntimePermissionSupported() && TextUtils.equals(getContext().getPackageName(), pStats.packageName)) {
                    return;
                }
                String name = info.loadLabel(pm).toString();
                long cacheSize = 0;
                // If reading the sizes throws, cacheSize stays 0 and the package falls below the
                // threshold.
                try {
                    cacheSize = pStats.cacheSize + pStats.externalCacheSize;
                }catch (Throwable e){

                }
                // The threshold is 30,720 bytes; a package with 20,000 bytes of cache adds no item
                // but still counts the latch down.
                if(cacheSize >= 1024 * 30) {
                    foundCount++;
                    totalSize += cacheSize;
                    try {
                        // This app's own package is never recorded in CacheManager.
                        if (!TextUtils.equals(pkgName, getContext().getPackageName())) {
                            CacheManager.recordStartTime(pkgName, false);
                            CacheManager.updateCacheSize(pkgName, 0, cacheSize, true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    CacheItem item = new CacheItem(pStats.packageName, name, cacheSize);
                    item.uri = "package://" + pStats.packageName;
                    items.add(item);

                    Progress progress = new Progress(CacheCleaner.this);
                    progress.setMsg("系统缓存");
                    progress.setArg1((int) (totalCount - latch.getCount()));
                    progress.setArg2(totalCount);
                    if (getListener() != null) {
                        getListener().onItemRemoved(progress);
                    }
                    return;
                }
            } catch (Exception e) {

            } finally {
                latch.countDown();
            }
        }

        public List<CacheItem> getItems() {
            return items;
        }

        /**
         * Orders by size, largest first, breaking ties by the default locale's collator on the
         * name; returns this so reset can chain getItems.
         */
        public PackageSizeObserver sortItems() {
            Collections.sort(this.items, new Comparator<CacheItem>() {
                @Override
                public int compare(CacheItem lhs, CacheItem rhs) {
                    int diff = Long.compare(rhs.size, lhs.size);
                    int diffName = Collator.getInstance().compare(lhs.name, rhs.name);
                    return diff == 0 ? diffName : diff;
                }
            });
            return this;
        }
    }

}
