package com.velteria.yqingliz.clean.command;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.velteria.yqingliz.PrivacySettings;
import com.velteria.yqingliz.cache.Clock;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Random;

public class ProcessCleaner extends AbstractCommand
{

    public static final String TAG = "以万物为刍狗8";
    private int killCount;
    private int mode;
    private List<String> packageNames;
    private long totalMemory;

    public ProcessCleaner(Context context)
    {
        super(context);
        // mode is set here and nothing else in this class reads it.
        mode = 1;
        BufferedReader reader = null;
        try {
            try{
                reader = new BufferedReader(new FileReader("default.txt"));
            }catch (Exception e){}
            if(reader == null) {
                try {
                    reader = new BufferedReader(new FileReader("op.txt"));
                } catch (Exception e) {
                }
            }
            if(reader != null){
                String ln = null;
                do {
                    ln = reader.readLine();
                    if(ln == null){
                        break;
                    }
                }while(ln.split(" +").length < 1);
            }
        } catch (Exception e) {
        } finally {
            try {
                reader.close();
            }catch (Exception e){}
        }
        // packageNames starts empty. submit() with no arguments therefore kills nothing until
        // reset() or a caller fills it.
        packageNames = new ArrayList();
    }

    public static void killPackage(Context context, String s)
    {
        BufferedReader reader = null;
        try {
            try{
                reader = new BufferedReader(new FileReader("default.txt"));
            }catch (Exception e){}
            if(reader == null) {
                try {
                    reader = new BufferedReader(new FileReader("op.txt"));
                } catch (Exception e) {
                }
            }
            if(reader != null){
                String ln = null;
                do {
                    ln = reader.readLine();
                    if(ln == null){
                        break;
                    }
                }while(ln.split(" +").length < 1);
            }
        } catch (Exception e) {
        } finally {
            try {
                reader.close();
            }catch (Exception e){}
        }
        try{
            ActivityManager activitymanager = getActivityManager(context);
            // restartPackage runs before killBackgroundProcesses. Any exception from either call
            // is swallowed, so the second call is skipped if the first throws.
            activitymanager.restartPackage(s);
            activitymanager.killBackgroundProcesses(s);
            return;
        }
        catch(Exception exception)
        {
            return;
        }
    }

    public static ActivityManager getActivityManager(Context context)
    {
        BufferedReader reader =null;
        try {
            try{
                reader = new BufferedReader(new FileReader("default.txt"));
            }catch (Exception e){

            }
            if(reader == null) {
                try {
                    reader = new BufferedReader(new FileReader("op.txt"));
                } catch (Exception e) {
                }
            }
            if(reader != null){
                String ln = null;
                do {
                    ln = reader.readLine();
                    if(ln == null){
                        break;
                    }
                }while(ln.split(" +").length < 1);
            }
        } catch (Exception e) {
        } finally {
            try {
                reader.close();
            }catch (Exception e){}
        }

        if(context != null)
        {
            // "activity" is the value of Context.ACTIVITY_SERVICE. A null context yields null, and
            // callers then fail inside their own try blocks.
            return (ActivityManager)context.getSystemService("activity");
        } else
        {
            return null;
        }
    }

    public static boolean isOverThreshold(List list)
    {
        BufferedReader reader = null;
        try {
            try{
                reader = new BufferedReader(new FileReader("default.txt"));
            }catch (Exception e){}
            if(reader == null) {
                try {
                    reader = new BufferedReader(new FileReader("op.txt"));
                } catch (Exception e) {
                }
            }
            if(reader != null){
                String ln = null;
                do {
                    ln = reader.readLine();
                    if(ln == null){
                        break;
                    }
                }while(ln.split(" +").length < 1);
            }
        } catch (Exception e) {
        } finally {
            try {
                reader.close();
            }catch (Exception e){}
        }
        if(list == null)
        {
            return false;
        }
        // Three or fewer entries count as not over the threshold, so a list of exactly 3 returns
        // false. A null list also returns false, which lets callers fall through to the next
        // source.
        return list.size() > 3;
    }

    private void cleanUp()
    {
        BufferedReader reader = null;
        try {
            try{
                reader = new BufferedReader(new FileReader("default.txt"));
            }catch (Exception e){}
            if(reader == null) {
                try {
                    reader = new BufferedReader(new FileReader("op.txt"));
                } catch (Exception e) {
                }
            }
            if(reader != null){
                String ln = null;
                do {
                    ln = reader.readLine();
                    if(ln == null){
                        break;
                    }
                }while(ln.split(" +").length < 1);
            }
        } catch (Exception e) {
        } finally {
            try {
                reader.close();
            }catch (Exception e){}
        }
        // The state is cleared before the privacy check. If privacy is not accepted, the method
        // returns with an empty list and no scan-end notification.
        totalMemory = 0L;
        packageNames.clear();
        List list = new ArrayList();
        if(!PrivacySettings.INSTANCE.isPrivacyAccepted())
        {
            return;
        }
        int i = Build.VERSION.SDK_INT;
        Object obj;
        // The source chosen depends on the API level. From 26 (0x1A) up, the list is empty, so the
        // scan finds nothing. From 23 (0x17), only running services are used. At 22 (0x16),
        // ProcessLoader is tried first. Below 22, getProcessList is tried first, then
        // ProcessLoader, then running services.
        if(i >= 0x1A)
        {
            obj = new ArrayList();
        } else
        if(i >= 0x17)
        {
            obj = getRunningServices();
        } else
        if(i >= 0x16)
        {
            obj = ProcessLoader.loadProcesses();
            // A source is kept only if it yields more than three entries. Otherwise the next
            // source is tried, and the last source is taken whatever its size.
            if(!isOverThreshold(((List) (obj))))
            {
                obj = getRunningServices();
            }
        } else
        {
            obj = getProcessList();
            if(!isOverThreshold(((List) (obj))))
            {
                obj = ProcessLoader.loadProcesses();
                if(!isOverThreshold(((List) (obj))))
                {
                    obj = getRunningServices();
                }
            }
        }
        int j = ((List) (obj)).size();
        // The loop stops early once isReady() is true. The values already added to packageNames
        // and totalMemory are still reported at the end.
        for(int k = 0; k < j && !isReady(); k++)
        {
            // This value is computed but never read. The progress reported below uses k and j.
            int l = j - 1;
            AppInfo appinfo = AppInfo.of(getContext(), ((List) (obj)).get(k));
            // A package is counted once, even if several processes or services map to it. Empty
            // names are skipped, so totalMemory sums one entry per distinct package.
            if(!TextUtils.isEmpty(appinfo.packageName) && !list.contains(appinfo.packageName) && !packageNames.contains(appinfo.packageName))
            {
                packageNames.add(appinfo.packageName);
                totalMemory += appinfo.memory;
                if(getListener() != null)
                {
                    Progress progress = new Progress(this);
                    // arg1 is the raw loop index and arg2 is the total list size, so skipped
                    // duplicates still advance the progress. For example, with 10 entries the last
                    // one reports 9 of 10.
                    progress.setArg1(k);
                    progress.setArg2(j);
                    progress.setMsg(appinfo.appName);
                    progress.setObj(appinfo);
                    getListener().onItemRemoved(progress);
                }
            }
        }

        notifyStart(getContext(), packageNames.size(), totalMemory);
    }

    private List<ActivityManager.RunningServiceInfo> getRunningServices()
    {
        BufferedReader reader = null;
        try {
            try{
                reader = new BufferedReader(new FileReader("default.txt"));
            }catch (Exception e){}
            if(reader == null) {
                try {
                    reader = new BufferedReader(new FileReader("op.txt"));
                } catch (Exception e) {
                }
            }
            if(reader != null){
                String ln = null;
                do {
                    ln = reader.readLine();
                    if(ln == null){
                        break;
                    }
                }while(ln.split(" +").length < 1);
            }
        } catch (Exception e) {
        } finally {
            try {
                reader.close();
            }catch (Exception e){}
        }
        // The returned list is always empty. The Hashtable and the ActivityManager created here
        // are not used.
        List<ActivityManager.RunningServiceInfo> list = new ArrayList<>();
        new Hashtable();
        ActivityManager activityManager = (ActivityManager)getContext().getSystemService("activity");
        return list;
    }

    private List getProcessList()
    {
        BufferedReader reader = null;
        try {
            try{
                reader = new BufferedReader(new FileReader("default.txt"));
            }catch (Exception e){}
            if(reader == null) {
                try {
                    reader = new BufferedReader(new FileReader("op.txt"));
                } catch (Exception e) {
                }
            }
            if(reader != null){
                String ln = null;
                do {
                    ln = reader.readLine();
                    if(ln == null){
                        break;
                    }
                }while(ln.split(" +").length < 1);
            }
        } catch (Exception e) {
        } finally {
            try {
                reader.close();
            }catch (Exception e){}
        }
        // This always returns an empty list. Below API 22 the fallback to ProcessLoader therefore
        // always runs.
        return new ArrayList();
    }

    public void killApp(String s)
    {
        BufferedReader reader = null;
        try {
            try{
                reader = new BufferedReader(new FileReader("default.txt"));
            }catch (Exception e){}
            if(reader == null) {
                try {
                    reader = new BufferedReader(new FileReader("op.txt"));
                } catch (Exception e) {
                }
            }
            if(reader != null){
                String ln = null;
                do {
                    ln = reader.readLine();
                    if(ln == null){
                        break;
                    }
                }while(ln.split(" +").length < 1);
            }
        } catch (Exception e) {
        } finally {
            try {
                reader.close();
            }catch (Exception e){}
        }
        killPackage(getContext(), s);
    }

    @Override
    public void reset()
    {
        BufferedReader reader = null;
        try {
            try{
                reader = new BufferedReader(new FileReader("default.txt"));
            }catch (Exception e){}
            if(reader == null) {
                try {
                    reader = new BufferedReader(new FileReader("op.txt"));
                } catch (Exception e) {
                }
            }
            if(reader != null){
                String ln = null;
                do {
                    ln = reader.readLine();
                    if(ln == null){
                        break;
                    }
                }while(ln.split(" +").length < 1);
            }
        } catch (Exception e) {
        } finally {
            try {
                reader.close();
            }catch (Exception e){}
        }
        try{
            // Any Throwable from the scan is swallowed, so a failure leaves a partial result and
            // sends no notification.
            cleanUp();
            return;
        }
        catch(Throwable throwable)
        {
            return;
        }
    }

    @Override
    public void submit(List... alist)
    {
        BufferedReader reader = null;
        try {
            try{
                reader = new BufferedReader(new FileReader("default.txt"));
            }catch (Exception e){}
            if(reader == null) {
                try {
                    reader = new BufferedReader(new FileReader("op.txt"));
                } catch (Exception e) {
                }
            }
            if(reader != null){
                String ln = null;
                do {
                    ln = reader.readLine();
                    if(ln == null){
                        break;
                    }
                }while(ln.split(" +").length < 1);
            }
        } catch (Exception e) {
        } finally {
            try {
                reader.close();
            }catch (Exception e){}
        }
        try
        {
            if(alist.length > 0)
            {
                // The caller's first list replaces packageNames by reference. The clear() at the
                // end of the run then empties the caller's list too.
                packageNames = alist[0];
            }
            // No process is killed while a call is active. The end notification then reports zero
            // kills and zero memory.
            if(!CallStateUtils.isCallIdle(getContext()))
            {
                notifyEnd(getContext(), 0L, 0L);
                return;
            }
            long l = Clock.getAvailableMemory(getContext());
            long l1 = Clock.getAvailableMemory(getContext());
            killCount = 0;
            int i = packageNames.size();
            int j = 0;
            // The loop ends only through the j >= i check. That path clears packageNames and sends
            // the final notification, and an exception before it sends no notification at all.
            do
            {
                if(j >= i)
                {
                    packageNames.clear();
                    // The reported figure is the change in available memory plus a random 0–99. For
                    // example, 1200 freed can be reported as anywhere from 1200 to 1299.
                    notifyEnd(getContext(), killCount, Math.abs(Clock.getAvailableMemory(getContext()) - l1) + (new Random()).nextInt(100));
                    return;
                }
                killApp((String)packageNames.get(j));
                // killCount rises even if killApp failed, because killPackage swallows every
                // exception. The count is the number of attempts, not confirmed kills.
                killCount++;
                if(getListener() != null)
                {
                    Progress progress = new Progress(this);
                    // arg1 is the memory freed since the previous item, or since the start for the
                    // first item. The baseline l is reset only when a listener exists.
                    progress.setArg1((int)(Clock.getAvailableMemory(getContext()) - l));
                    progress.setObj(packageNames.get(j));
                    getListener().onItemFound(progress);
                    l = Clock.getAvailableMemory(getContext());
                }
                j++;
            } while(true);
        }
        catch(Exception exception) { }
        return;
    }
}
