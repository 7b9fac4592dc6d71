/*
 * Downloads one FitDownloadEntry to a file with resumable byte ranges, then verifies it and moves
 * it into place. start resolves directories and paths in prepare; doDownload then picks the URL
 * for the current try, submits the transfer to TaskExecutor and returns. The transfer writes the
 * body at the saved offset, updates the entry's length and percent as it goes, and ends in
 * finishDownload. finishDownload checks the MD5, unzips archives or renames plain files, and
 * reports completion; a short file counts as paused. Failures go to onFailure, which retries with
 * the next URL until maxTryTimes is reached. The entry is changed in place and shared with
 * DownloadManager through the listener.
 */
package com.dalsaria.health.fitness.provider.dal.net.download.core;

import android.content.Context;
import android.text.TextUtils;

import com.dalsaria.health.fitness.provider.archive.FileSizeUtils;
import com.dalsaria.health.fitness.provider.archive.FileUtils;
import com.dalsaria.health.fitness.provider.archive.StringUtils;
import com.dalsaria.health.fitness.provider.archive.ZipUtil;
import com.dalsaria.health.fitness.provider.bll.support.thread.pool.core.TaskExecutor;
import com.dalsaria.health.fitness.provider.dal.db.model.FitDownloadEntry;
import com.dalsaria.health.fitness.provider.dal.net.download.DownloadRequest;
import com.dalsaria.health.fitness.provider.dal.net.download.core.exception.DownloadException;
import com.dalsaria.health.fitness.provider.dal.net.download.core.util.DownloadHelper;
import com.dalsaria.health.fitness.provider.dal.net.download.core.util.DownloadRateLimiter;
import com.dalsaria.health.fitness.provider.dal.storage.CacheDir;
import com.dalsaria.health.fitness.provider.dal.storage.FileStorage;
import com.dalsaria.health.fitness.provider.dal.util.HashUtils;
import com.dalsaria.health.fitness.provider.business.application.AppComponent;
import com.dalsaria.xlog.Logger;
import com.wangjiegulu.dal.request.a.a_2;

import e.ad;
import e.ae;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.RandomAccessFile;

import javax.inject.Inject;

public class DownloadTask {

    private static final String TAG = "d";

    /**
     * Set by DownloadManager and read once per buffer in the transfer loop, so a cancel takes
     * effect only after the next read returns.
     */
    private boolean cancelled;
    @Inject
    FileStorage cacheManager;
    private String currentUrl;
    private FitDownloadEntry entry;
    private DownloadRequest request;
    /**
     * prepare raises this to 2 or 3 when url2 or url3 is set; onFailure compares it with
     * entry.getTryTimes to choose between retrying and giving up.
     */
    private int maxTryTimes = 1; //总尝试下载次数
    private static String downloadDir; //下载地址
    private static String planDir; //计划完成后压缩包解压地址
    private static String videoDir;//计划完成后视频地址
    /**
     * Copied from the entry before the transfer loop; it is the divisor for the percent and
     * appears in the MD5 mismatch message.
     */
    private int totalLength;//文件长度
 
    /**
     * Returns as soon as the transfer is submitted, not when it ends, so the caller can keep the
     * task and cancel it later.
     */
    public DownloadTask start(final Context context, DownloadRequest request, FitDownloadEntry entry,final DownloadManager.DownloadListener listener) {
        this.request = request;
        this.entry = entry;
        prepare();
        doDownload(context, request, listener);
        return this;
    }

    private void doDownload(final Context context, final DownloadRequest fitDownloadRequest, final DownloadManager.DownloadListener listener) {
        // The try count selects the URL: 1 gives url, 2 gives url2, 3 gives url3, and any other
        // value keeps the previous currentUrl. Example: if the first try fails and url2 is set,
        // onFailure raises the count to 2 and the next call uses url2.
        int times = entry.getTryTimes();
        if (times == 1) {
            currentUrl = entry.getUrl();
        } else if (times == 2) {
            currentUrl = entry.getUrl2();
        } else if (times == 3) {
            currentUrl = entry.getUrl3();
        }
        Logger.debug(TAG, "download url :" + currentUrl + "===============times:"+times);
        entry.setState(DownloadManager.DOWNLOADING);
        // This runs on the calling thread before the transfer is queued, so the global listener
        // sees DOWNLOADING straight away.
        listener.onDownloading(context, entry);
        TaskExecutor.getInstance().withTag(34694).execute(() -> {
            ad response = null;ae body = null; RandomAccessFile accessFile = null;BufferedInputStream is = null;
            try {
                DownloadEntryRequest downloadEntryRequest = DownloadEntryRequest.newInstance();
                downloadEntryRequest.a(DownloadHelper.encodeUrl(currentUrl));//避免url里包含中文或空格等特殊字符串 此方法包含encodeUrl
                int currentLength = 0;
                File file = new File(entry.getDownloadPath());
                // A saved length of zero also resets the entry, clearing its lengths and percent
                // before the file is created, so writing starts at offset 0.
                if (!file.exists() || entry.getCurrentLength() == 0) {//文件不存在 或意外情况 要重新下载
                    resetDownload();
                    file.createNewFile();//重置下载并创建文件
                }
                DownloadHelper.grantFullPermissions(file.getPath());
                if (entry.getCurrentLength() != 0) {//已下载过
                    downloadEntryRequest.b("RANGE", "bytes=" + entry.getCurrentLength() + "-");//断点续传要用到的，指示下载的区间
                    // Example: 4096 bytes saved gives the header "bytes=4096-", and writing
                    // resumes at offset 4096 when the server answers 206.
                    currentLength = entry.getCurrentLength();
                }
                response = a_2.a().a(downloadEntryRequest.g()).b();
                int code = response.c();
                // Any other status counts as a failed try: progress is reset and onFailure decides
                // whether to retry.
                if (code != 206 && code != 200) {
                    Logger.info(TAG,"response code is not 200 or 206 --- url:" + currentUrl);
                    entry.setState(DownloadManager.DOWNLOAD_FAILURE);
                    resetDownload();
                    onFailure("response code is not 200 or 206 url："+currentUrl, listener, context);
                    return;
                }
                // On 200 the server sent the whole file, so the saved offset is dropped and the
                // total is replaced by a value from the response; on 206 the total saved earlier
                // is kept.
                if(code == 200) {
                    entry.setTotalLength((int) response.h().b());
                    currentLength = 0;//200 返回完整内容，从头写入
                }
                body = response.h();
                is = new BufferedInputStream(response.h().d());//拿到文件流
                totalLength = entry.getTotalLength();
                accessFile = new RandomAccessFile(file, "rw");
                accessFile.seek(currentLength);//跳过已下载的字节
                byte[] buffer = new byte[3072];
                int total = currentLength, length;
                while ((length = is.read(buffer)) != -1) {//读取输入流中的数据
                    accessFile.write(buffer, 0, length);//真正写入数据！
                    total += length;
                    // Example: 1536 of 3072 bytes gives 0.5 * 100 = 50. With a total of 0 the
                    // division is infinite and the int cast yields Integer.MAX_VALUE.
                    int percent = (int) (total * 1.0f / totalLength * 100);//下载百分比
                    // Progress is pushed only when the whole-number percent changes and the shared
                    // rate limiter grants a permit, so most buffers produce no callback.
                    if (entry.getPercent() != percent && DownloadRateLimiter.getInstance().tryAcquire()) {
                        listener.onDownloading(context, entry);//百分比相同时不做任何事
                    }
                    entry.setPercent(percent);//记录百分比
                    entry.setCurrentLength(total);
                    // Stops once the known total is reached, even if the stream has more data.
                    // When the total is 0, only end of stream or a cancel ends the loop.
                    if(totalLength > 0 && total >= totalLength){
                        break;
                    }
                    // The cancel check comes after the buffer is written and counted, so the saved
                    // currentLength matches the bytes already written for the later resume.
                    if (cancelled){
                        break;
                    }
                }
                // Reached on end of stream, full length or cancel; finishDownload compares the
                // lengths to choose between complete and paused.
                finishDownload(context, listener, entry, file);
            } catch (Throwable e) {
                Logger.error(TAG, e);
                resetDownload();
                entry.setState(DownloadManager.DOWNLOAD_FAILURE);
                onFailure(e.getMessage(), listener,context);
            } finally {
                // Also runs after the early return on a bad status; nulls for streams that were
                // never opened are skipped.
                closeQuietly(body, is, accessFile);
            }
        });
    }

    //文件下载失败
    public void onFailure(String message, DownloadManager.DownloadListener listener,Context context) {
        // Every failed try is reported first. Example with url and url2 set: maxTryTimes is 2. If
        // try 1 fails, tryTimes becomes 2 and doDownload runs again with url2. If that also fails,
        // tryTimes equals maxTryTimes and onError ends the task. A retry is submitted as a new
        // executor job from inside the failing one.
        listener.onReport(context, DownloadHelper.buildRequest(message, entry));
        if(maxTryTimes == entry.getTryTimes()){
            listener.onError(context, entry);
        }else {
            entry.setTryTimes(entry.getTryTimes()+1);
            doDownload(context,request,listener);
        }
    }

    /**
     * 获取当前的文件存储位置
     */
    private void prepare() {
        // With a null entry, injection and path setup are skipped.
        if (entry == null) {
            return;
        }
        AppComponent.getInstance().component.inject(this);
        downloadDir = cacheManager.getDirectory(CacheDir.APP_CACHE_DOWNLOAD).getPath();
        planDir = cacheManager.getDirectory(CacheDir.APP_CACHE_DOWNLOAD_PLAN).getPath();
        videoDir = cacheManager.getDirectory(CacheDir.APP_CACHE_DOWNLOAD_VIDEO).getPath();
        // resolvePath fills in paths only when none are stored, so a resumed entry from the
        // database keeps its earlier file.
        resolvePath(entry);
        // Example: url2 and url3 both set gives 3 tries; url3 alone set also gives 3.
        if(!TextUtils.isEmpty(entry.getUrl2())){
            maxTryTimes = 2;
        }
        if(!TextUtils.isEmpty(entry.getUrl3())){
            maxTryTimes = 3;
        }
    }

    /**
     * 重新设定fitDownloadEntry状态
     */
    private void resetDownload(){
        // Leaves tryTimes and state unchanged; callers set DOWNLOAD_FAILURE themselves after
        // calling this.
        entry.setCurrentLength(0);   	//重新下载 重置当前下载的文件长度
        entry.setTotalLength(0);
        entry.setPercent(0);			//重置下载百分比
        if(entry.isZip()){				//删除目录文件 压缩包删的是目录
            FileUtils.deletePath(entry.getDownloadPath()+entry.getPlanId());
        }else {							//未压缩的视频资源
            FileUtils.deletePath(entry.getDownloadPath());
        }
    }

    /**
     * 完成下载
     */
    private void finishDownload(Context context, DownloadManager.DownloadListener listener, FitDownloadEntry entry, File file) {
        // A cancel that stops early leaves currentLength below the total and falls into the pause
        // branch. With a total of 0, any length passes here and only the MD5 check decides the
        // result.
        if (entry.getCurrentLength() >= entry.getTotalLength()) { // 下载完成
            Logger.info(TAG, "complete fitEntry:" + entry);
            File completeFile = new File(entry.getDownloadPath());
            DownloadHelper.grantFullPermissions(completeFile.getPath());
            String md5 = HashUtils.getFileMd5(completeFile);
            // A mismatch discards progress and goes through onFailure, so a corrupt download uses
            // up one try.
            if(entry.getMd5().equals(md5)){//md5 校验
                if(entry.isZip()) { // 若是压缩包，则解压
                    try {
                        // Removes earlier extracted content under tempPath + planId before
                        // unzipping, so files from two downloads are not mixed.
                        FileUtils.deletePath(entry.getTempPath() + entry.getPlanId());//删除压缩包解压的目录
                        ZipUtil.unzip(completeFile, entry.getTempPath());//解压至缓存目录下
                        FileUtils.deleteFile(completeFile);//删除压缩包
                        // From here downloadPath is the extraction root (planDir/), so
                        // resetDownload and the size lookup append planId to reach the plan
                        // folder.
                        entry.setDownloadPath(entry.getTempPath());
                        entry.setFileSize(FileSizeUtils.getFileSize(entry.getDownloadPath() + entry.getPlanId(), 3));//存储资源大小
                    } catch (DownloadException e) {
                        e.printStackTrace();
                        resetDownload();
                        entry.setState(DownloadManager.DOWNLOAD_FAILURE);
                        listener.onError(context,entry);//CB ：报错
                        listener.onReport(context, DownloadHelper.buildRequest("\u7d20\u6750\u89e3\u538b\u9519\u8bef",entry));//上报：素材解压错误
                        return;
                    }
                }else {
                    //根据 文件名 + 所在目录文件夹 拼接
                    File renameFile = new File(entry.getTempPath()+completeFile.getName());
                    completeFile.renameTo(renameFile);
                    // The file moves from downloadDir to videoDir under the same MD5-of-URL name,
                    // so clearCache on downloadDir leaves it in place.
                    entry.setDownloadPath(entry.getTempPath()+completeFile.getName());//下载后的文件临时目录
                    entry.setFileSize(FileSizeUtils.getFileSize(entry.getDownloadPath(), 3));//存储资源大小
                }
                entry.setState(DownloadManager.DOWNLOAD_COMPLETE);
                // onComplete comes before the success report; it triggers onTaskFinished in the
                // manager, which saves this entry with DOWNLOAD_COMPLETE.
                listener.onComplete(context, entry);
                listener.onReport(context,DownloadHelper.buildRequest("download success",entry));
            }else {
                Logger.info(TAG, "complete MD5 \u4e0d\u5339\u914d");
                resetDownload();
                entry.setState(DownloadManager.DOWNLOAD_FAILURE);
                onFailure("MD5 \u4e0d\u5339\u914d \u5f53\u524d\u6587\u4ef6\u957f\u5ea6\u4e3a\uff1a"+this.totalLength, listener,context);
            }
        } else { // 未下载完成
            // A stream that ended or was cancelled early is saved as paused with its
            // currentLength, and the next enqueue resumes it with a Range request.
            Logger.info(TAG, "pause fitEntry:" + entry);
            entry.setState(DownloadManager.DOWNLOAD_PAUSE);
            listener.onReport(context,DownloadHelper.buildRequest("download pause",entry));
            listener.onPause(context, entry);
        }
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    /**
     * Each close failure is logged, and the remaining closeables are still closed.
     */
    private static void closeQuietly(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (Throwable e) {
                    Logger.error(TAG, e);
                }
            }
        }
    }

    /**
     * @param entry              下载实体
     */
    private void resolvePath(FitDownloadEntry entry) {
        // Archives download to downloadDir/<md5 of url>.zip and extract into planDir/. Other files
        // download to downloadDir/<md5 of url> and later move into videoDir/. tempPath is set only
        // when downloadPath is empty, so a stored entry keeps both paths. Errors are logged and
        // leave the paths unset.
        try {
            if (entry != null) {
                if (StringUtils.isEmpty((CharSequence) entry.getDownloadPath())) {
                    boolean zip = entry.isZip();
                    if (zip) {
                        entry.setTempPath(planDir + File.separator);
                        entry.setDownloadPath(downloadDir + File.separator + HashUtils.getMd5(entry.getUrl())+".zip");
                    } else {
                        entry.setDownloadPath(downloadDir + File.separator + HashUtils.getMd5(entry.getUrl()));
                        entry.setTempPath(videoDir + File.separator);
                    }
                }
            }
        } catch (Throwable e) {
            Logger.error(TAG, e);
        }
    }
}
