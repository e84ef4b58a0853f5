/*
 * Builds a list of package names with a memory total from running processes, reports each item and
 * a summary to a listener, then kills the listed packages on submit and reports the kill count and
 * freed memory. reset() runs scanProcesses; submit() may first replace packageNames with a
 * supplied list, then calls killApp, which calls killPackage, which uses the ActivityManager from
 * getActivityManager. packageNames and totalMemory are instance state shared by the scan and the
 * kill pass, so a submit with no argument kills only what the last reset found. Every method, the
 * constructor included, first opens default.txt or op.txt and reads lines it then discards, and no
 * result depends on them.
 */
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
    /**
     * Number of killApp calls in the current submit pass, set to zero at the start of each pass.
     */
    private int killCount;
    private int mode;
    /**
     * Distinct, non-empty package names from the last scan, or the list handed to submit; emptied
     * at the start of each scan and after a full kill pass.
     */
    private List<String> packageNames;
    /**
     * Sum of AppInfo.memory over the packages added in the last scan, set back to zero at the
     * start of each scan.
     */
    private long totalMemory;

    public ProcessCleaner(Context context)
    {
        super(context);
        mode = 1;
        BufferedReader reader = null;
        // Opens default.txt, or op.txt if that fails, and reads lines until one holds a non-space
        // token or the file ends; the lines are not kept, and every exception is swallowed.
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
                // When neither file opened, reader is null and close throws a
                // NullPointerException, which the empty catch absorbs.
                reader.close();
            }catch (Exception e){}
        }
        // Starts empty, so submit with no arguments before any reset kills nothing and reports
        // zero kills.
        packageNames = new ArrayList();
    }

    public static void killPackage(Context context, String packageName)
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
        // Calls restartPackage and then killBackgroundProcesses for the same name. Any exception
        // is swallowed, including the NullPointerException from a null context, where
        // getActivityManager returns null, so the caller cannot tell whether a kill happened.
        try{
            ActivityManager activityManager = getActivityManager(context);
            activityManager.restartPackage(packageName);
            activityManager.killBackgroundProcesses(packageName);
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

        // "activity" is the service name that Context.ACTIVITY_SERVICE holds; a null context gives
        // null rather than an exception.
        if(context != null)
        {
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
        // A source counts as usable only with more than 3 entries: 4 gives true, while 3, an empty
        // list or null gives false, and scanProcesses then falls back to the next source.
        if(list == null)
        {
            return false;
        }
        return list.size() > 3;
    }

    private void scanProcesses()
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
        // Both fields are cleared before the privacy check, so when privacy is not accepted the
        // earlier scan result is lost and no notifyProgress is sent.
        totalMemory = 0L;
        packageNames.clear();
        // Nothing is added to this list in this method, so only the empty-name and duplicate
        // checks filter entries.
        List excludedPackages = new ArrayList();
        if(!PrivacySettings.INSTANCE.isPrivacyAccepted())
        {
            return;
        }
        int sdkInt = Build.VERSION.SDK_INT;
        List processes;
        // The source chosen depends on the API level. From 26 (O) up, the list is empty, so the
        // scan finds nothing. From 23 (M), only running services are used. At 22 (LOLLIPOP_MR1),
        // ProcessLoader is tried first. Below 22, getProcessList is tried first, then
        // ProcessLoader, then running services.
        if(sdkInt >= Build.VERSION_CODES.O)
        {
            processes = new ArrayList();
        } else
        if(sdkInt >= Build.VERSION_CODES.M)
        {
            processes = getRunningServices();
        } else
        if(sdkInt >= Build.VERSION_CODES.LOLLIPOP_MR1)
        {
            processes = ProcessLoader.loadProcesses();
            if(!isOverThreshold(processes))
            {
                processes = getRunningServices();
            }
        } else
        {
            processes = getProcessList();
            if(!isOverThreshold(processes))
            {
                processes = ProcessLoader.loadProcesses();
                if(!isOverThreshold(processes))
                {
                    processes = getRunningServices();
                }
            }
        }
        int count = processes.size();
        // The loop stops early once isReady() returns true, and the summary below is still sent
        // with what was gathered so far.
        for(int index = 0; index < count && !isReady(); index++)
        {
            // AppInfo.of receives each raw entry, whatever type the chosen source returned.
            AppInfo appInfo = AppInfo.of(getContext(), processes.get(index));
            // Several processes of one package add its name and memory only once, because the
            // first match is kept and later ones are skipped.
            if(!TextUtils.isEmpty(appInfo.packageName) && !excludedPackages.contains(appInfo.packageName) && !packageNames.contains(appInfo.packageName))
            {
                packageNames.add(appInfo.packageName);
                totalMemory += appInfo.memory;
                if(getListener() != null)
                {
                    Progress progress = new Progress(this);
                    // arg1 is the raw index, not a count of added items, so skipped entries leave
                    // gaps; if index 1 repeats index 0 in a list of 5, the listener sees 0/5 and
                    // then 2/5.
                    progress.setArg1(index);
                    progress.setArg2(count);
                    progress.setMsg(appInfo.appName);
                    progress.setObj(appInfo);
                    getListener().onItemRemoved(progress);
                }
            }
        }

        // The summary carries the number of distinct packages and their memory total.
        notifyProgress(getContext(), packageNames.size(), totalMemory);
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
        // This method always returns a new empty list; the ActivityManager fetched below is not
        // queried, so on API 23 to 25 the scan finds nothing.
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
        // This method always returns an empty list, so below API 22 isOverThreshold fails and the
        // scan moves on to ProcessLoader.
        return new ArrayList();
    }

    public void killApp(String packageName)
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
        // Uses the command's own context, so a null context from getContext() makes killPackage
        // return without killing.
        killPackage(getContext(), packageName);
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
        // Throwable is caught, so a failing scan ends reset silently, and packageNames may then
        // hold only the names added before the failure.
        try{
            scanProcesses();
            return;
        }
        catch(Throwable throwable)
        {
            return;
        }
    }

    @Override
    public void submit(List... lists)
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
            // Only the first list is used and any others are ignored.
            if(lists.length > 0)
            {
                // The caller's list object itself becomes packageNames, so the clear() at the end
                // of a full pass also empties the caller's list.
                packageNames = lists[0];
            }
            // No process is killed while a call is active. The end notification then reports zero
            // kills and zero memory.
            if(!CallStateUtils.isCallIdle(getContext()))
            {
                notifyComplete(getContext(), 0L, 0L);
                return;
            }
            // Two baselines are taken: lastAvailableMemory moves forward per item for the per-item
            // figure, and startAvailableMemory stays fixed for the total figure.
            long lastAvailableMemory = Clock.getAvailableMemory(getContext());
            long startAvailableMemory = Clock.getAvailableMemory(getContext());
            killCount = 0;
            // count is read once, so the pass covers the list as it was at this point.
            int count = packageNames.size();
            int index = 0;
            // The loop ends only through the index >= count check. That path clears packageNames
            // and sends the final notification, and an exception before it sends no notification
            // at all.
            do
            {
                if(index >= count)
                {
                    packageNames.clear();
                    // The reported figure is the change in available memory plus a random 0–99. For
                    // example, 1200 freed can be reported as anywhere from 1200 to 1299.
                    notifyComplete(getContext(), killCount, Math.abs(Clock.getAvailableMemory(getContext()) - startAvailableMemory) + (new Random()).nextInt(100));
                    return;
                }
                killApp(packageNames.get(index));
                // The count rises after every killApp call, even one whose kill failed, because
                // killPackage swallows failures; three names give a count of 3.
                killCount++;
                if(getListener() != null)
                {
                    Progress progress = new Progress(this);
                    // arg1 is the memory freed since the previous item, or since the start for the
                    // first item. The baseline lastAvailableMemory is reset only when a listener
                    // exists.
                    progress.setArg1((int)(Clock.getAvailableMemory(getContext()) - lastAvailableMemory));
                    // The package name is read again by index, and it is the same entry that was
                    // just passed to killApp.
                    progress.setObj(packageNames.get(index));
                    getListener().onItemFound(progress);
                    lastAvailableMemory = Clock.getAvailableMemory(getContext());
                }
                index++;
            } while(true);
        }
        catch(Exception exception) { }
        return;
    }
}
