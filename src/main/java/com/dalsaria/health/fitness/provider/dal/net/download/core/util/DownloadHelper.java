/*
 * Static helpers for the download pipeline. checkExistingDownload decides whether a download can
 * be skipped by checking the FitDownloadEntryDao record for the same URL against the files on
 * disk. It deletes records that fail the check, and it saves a new zip entry as finished when its
 * unpacked plan is already present, calling prepareDownloadPaths first to fill in the target and
 * temp paths. buildRequest turns an entry and error text into a DownloadReportMessage. The
 * remaining methods cover shell chmod, URL encoding and StatFs storage queries.
 */
package com.dalsaria.health.fitness.provider.dal.net.download.core.util;

import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;

import com.dalsaria.health.fitness.provider.archive.FileSizeUtils;
import com.dalsaria.health.fitness.provider.archive.StringUtils;
import com.dalsaria.health.fitness.provider.dal.util.HashUtils;
import com.dalsaria.health.fitness.provider.dal.db.dao.contract.FitDownloadEntryDao;
import com.dalsaria.health.fitness.provider.dal.db.model.FitDownloadEntry;
import com.dalsaria.health.fitness.provider.dal.net.download.core.DownloadReportMessage;
import com.dalsaria.xlog.Logger;

import java.io.File;
import java.io.IOException;

public class DownloadHelper {

    private static final String LOG_TAG = "a";

    /**
     * Returns true when the download can be skipped. A finished record (non-empty path, percent
     * above 99) is verified against disk: a zip record by the time marker in its plan folder, any
     * other record by equal nonzero lengths, the file being present and a matching MD5. A record
     * that fails this is deleted and false is returned. With no finished record, the incoming
     * entry gets its paths and is saved as done only if it is a zip whose marker already exists.
     */
    public static boolean checkExistingDownload(FitDownloadEntryDao fitDownloadEntryDao, FitDownloadEntry downloadEntry, String zipTempPath, String downLoadPath, String tempDownLoadPath) {
        try {
            FitDownloadEntry existingDownload = fitDownloadEntryDao.findByUrl(downloadEntry.getUrl());
            if (null != existingDownload && !StringUtils.isEmpty(existingDownload.getDownloadPath()) && existingDownload.getPercent() > 99) {
                //判断这个下载过的文件是否还存在，不存在删除记录，重新下载
                if (existingDownload.isZip()) {
                    String zipTimePath = existingDownload.getTempPath() + File.separator +
                            existingDownload.getPlanId() + File.separator + "time";
                    File zipTimeFile = new File(zipTimePath);
                    // The marker lives at tempPath/planId/time, and its presence alone counts as
                    // the zip being done; the zip file itself is not checked here.
                    if (zipTimeFile.exists()) {
                        //存在
                        Logger.log(LOG_TAG, "zip 文件已经下载过了： planId：" + downloadEntry.getPlanId());
                        return true;
                    } else {
                        //删除，重新下载
                        fitDownloadEntryDao.delete(existingDownload);
                    }
                } else {
                    File downloadFile = new File(existingDownload.getDownloadPath());
                    // All four checks must pass. A record whose MD5 is null makes equals throw,
                    // and the catch below turns that into false without deleting the record.
                    if (existingDownload.getCurrentLength() == existingDownload.getTotalLength()
                            && existingDownload.getTotalLength() > 0
                            && downloadFile.exists() && existingDownload.getMd5().equals(HashUtils.getMd5(downloadFile))) {
                        //存在
                        Logger.log(LOG_TAG, "url:" + existingDownload.getUrl() + "文件已存在");
                        return true;
                    } else {
                        //这里检测失败直接删除，重新下载
                        fitDownloadEntryDao.delete(existingDownload);
                    }
                }
            } else {
                // Paths are filled only when the entry has none, so a downloadPath the caller has
                // already set is kept.
                prepareDownloadPaths(downloadEntry, zipTempPath, downLoadPath, tempDownLoadPath);
                String zipTimePath = downloadEntry.getTempPath() + File.separator + downloadEntry.getPlanId() + File.separator + "time";
                Logger.log(LOG_TAG, "zip path:" + zipTimePath);
                File zipTimeFile = new File(zipTimePath);
                if (downloadEntry.isZip() && zipTimeFile.exists()) {
                    // downloadPath is pointed at the temp folder so the size below is measured on
                    // tempPath + planId; a tempPath set by prepareDownloadPaths already ends with
                    // a separator.
                    downloadEntry.setDownloadPath(downloadEntry.getTempPath());
                    // The zip was not fetched in this call, so no real byte count exists; equal
                    // current and total lengths of 1024 are recorded together with state 4.
                    downloadEntry.setState(4);
                    downloadEntry.setTotalLength(1024);
                    downloadEntry.setCurrentLength(1024);
                    double fileSize = FileSizeUtils.getFileSize(downloadEntry.getDownloadPath() + downloadEntry.getPlanId(), 3);
                    downloadEntry.setFileSize(fileSize);
                    Logger.log(LOG_TAG, "zip 文件已经下载过了： planId：" + downloadEntry.getPlanId());
                    fitDownloadEntryDao.save(downloadEntry);
                    return true;
                }
            }
        } catch (Throwable e) {
            // Any Throwable from DAO, file or hashing calls is logged, and the method falls
            // through to false.
            Logger.logError(LOG_TAG, e);
        }
        return false;
    }

    /**
     * Derives locations from the URL's MD5, so the same URL always maps to the same file. With
     * downLoadPath "/d" and hash h, a zip gets "/d/h.zip" and a temp path of zipTempPath + "/",
     * and any other entry gets "/d/h" and tempDownLoadPath + "/". A null entry or one that already
     * has a downloadPath is left alone; errors are only logged.
     */
    private static void prepareDownloadPaths(FitDownloadEntry downloadEntry, String zipTempPath, String downLoadPath, String tempDownLoadPath) {
        try {
            if (null != downloadEntry && StringUtils.isEmpty(downloadEntry.getDownloadPath())) {
                if (downloadEntry.isZip()) {
                    downloadEntry.setTempPath(zipTempPath + File.separator);
                    downloadEntry.setDownloadPath(downLoadPath + File.separator + HashUtils.getMd5(downloadEntry.getUrl()) + ".zip");
                } else {
                    downloadEntry.setDownloadPath(downLoadPath + File.separator + HashUtils.getMd5(downloadEntry.getUrl()));
                    downloadEntry.setTempPath(tempDownLoadPath + File.separator);
                }
            }
        } catch (Throwable e) {
            Logger.logError(LOG_TAG, e);
        }
    }

    /**
     * Picks the URL for the current attempt: tryTimes 1, 2 and 3 select url, url2 and url3. Any
     * other count, such as 0 or 4, leaves downloadUrl null. The remark carries the local download
     * path.
     */
    public static DownloadReportMessage buildRequest(String errorMessage, FitDownloadEntry downloadEntry) {
        DownloadReportMessage reportMessage = new DownloadReportMessage();
        reportMessage.setErrorMessage(errorMessage);
        String downloadUrl = null;
        // 根据已尝试次数选择对应的下载地址
        int retriedNum = downloadEntry.getTryTimes();
        if (retriedNum == 1) {
            downloadUrl = downloadEntry.getUrl();
        } else if (retriedNum == 2) {
            downloadUrl = downloadEntry.getUrl2();
        } else if (retriedNum == 3) {
            downloadUrl = downloadEntry.getUrl3();
        }
        reportMessage.setRemark(downloadEntry.getDownloadPath());
        reportMessage.setDownloadUrl(downloadUrl);
        reportMessage.setDownloadCount(downloadEntry.getTryTimes());
        reportMessage.setPlanId(downloadEntry.getPlanId());
        return reportMessage;
    }

    /**
     * 授予全部权限
     */
    public static void grantFullPermissions(String path) {
        // Runtime.exec(String) splits the command on whitespace, so a path containing spaces
        // reaches chmod as several arguments. The process is started but not awaited, and its exit
        // status is ignored.
        String cmd = "chmod 777 " + path;
        try {
            Runtime.getRuntime().exec(cmd);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public static String encodeUrl(String url) {
        // Percent-encodes every character except letters, digits and the listed ones. Because '%'
        // is allowed, existing escapes pass through unchanged while a space becomes %20, so "a
        // b/%41" yields "a%20b/%41".
        return Uri.encode(url, "@#&=*+-_.,:!?()/~'%");

    }
    /**
     * 获取指定路径所在存储的总大小和可用大小
     *
     * @return Array of bytes. [total, available]
     */
    public static long[] getStorageSpace(String path) {
        // Both slots stay 0 when the path is invalid or StatFs throws, so a caller cannot tell a
        // failure from an empty volume.
        long[] stats = new long[]{0, 0};
        try {
            File sdcardPath = new File(path);
            StatFs stat = new StatFs(sdcardPath.getPath());
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            long availableBlocks = stat.getAvailableBlocks();
            // Sizes and counts are held as long before multiplying, so the product does not
            // overflow int: 4096-byte blocks times 1,000,000 blocks gives 4,096,000,000.
            stats[0] = totalBlocks * blockSize;
            stats[1] = availableBlocks * blockSize;
        } catch (Exception e) {
        }
        return stats;
    }


    public static long getAvailableStorageMb() {
        try {
            File sdcardPath = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(sdcardPath.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            // Integer division truncates: 4096-byte blocks times 300,000 available blocks is
            // 1,228,800,000 bytes, which yields 1171 MB rather than 1171.875. Only primary
            // external storage is measured, and any exception returns 0.
            return availableBlocks * blockSize / 1024 / 1024;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

}
