/*
 * A serializable recorded-file entry. The server fields describe the file and its download and
 * transfer state, while the fields below the divider hold local flags and progress. Equality and
 * hashing use only the identity fields, so two entries for the same file stay equal even when
 * their local flags, expireTime or states differ.
 */
package com.alretia.jidao.iov.app.webserver.result.one;

import java.io.Serializable;
import java.util.Objects;

public class FileInfo implements Serializable {
    public String id;
    public int expireTime;//文件过期时间
    public String fileName;//　文件名称
    public long duration;//　时长
    public long fileSize;//　文件大小（字节：b）
    public long startTime;//开时间戳
    public long endTime;//结束时间戳
    public String url;//文件url
    public int channelId;//通道号
    public int downloadState;//下载状态 0未开启 1已开启 2下载中 3下载失败 4下载完成
    public int transferState;//转存状态 0转存中 1转存失败 2转存成功
    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    public boolean isChoose = false;//我自己个字段，标记是否是当前选中的文件
    public boolean deleting = false;//我自己个字段，标记该文件是否正在删除中
    public boolean downloading = false;//我自己个字段，标记该文件是否正在下载中
    public int downloadProgress = 0;//我自己个字段，标记该文件下载中的进度
    public boolean isGaoJin = false;//是否是高晋录像

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        FileInfo fileInfo = (FileInfo) o;
        // id and fileName are dereferenced here, so they must be non-null on this object; url goes
        // through Objects.equals and may be null on either side.
        return channelId == fileInfo.channelId
                && fileSize == fileInfo.fileSize
                && duration == fileInfo.duration
                && startTime == fileInfo.startTime
                && endTime == fileInfo.endTime
                && id.equals(fileInfo.id)
                && fileName.equals(fileInfo.fileName)
                && Objects.equals(url, fileInfo.url);
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields that equals compares, so equal entries get equal hash codes
        // in sets and maps.
        return Objects.hash(id, channelId, fileName, fileSize, duration, startTime, endTime, url);
    }
}
