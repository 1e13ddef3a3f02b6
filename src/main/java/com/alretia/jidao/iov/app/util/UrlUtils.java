/*
 * Builds derived image and file names by appending text: either a fixed thumbnail marker at the
 * end of a url, or a caller-given string just before the last dot of a path.
 */
package com.alretia.jidao.iov.app.util;

public final class UrlUtils {

    /*
     * 缩略图后缀
     * */
    private static final String IMAGE_URL_THUMBNAIL = "_resize_480x480";

    /*
    * 转换地址，增加缩略图设置
    * */
    public static String getThumbnailUrl(String imgUrl) {
        return MyTextUtils.isNotBlank(imgUrl) ? imgUrl + IMAGE_URL_THUMBNAIL : imgUrl;
    }

    /**
     * 在文件名后缀前加字符串
     * <p>
     * 如果文件路径或字符串为null或空字符串，则返回路径本身；没有后缀则直接拼接在末尾
     * <p>
     * 若路径含多个点，则在最后一个点前加字符串
     *
     * @param path
     * @param suffix
     * @return 新文件名
     */
    public static String addSuffixOnFilename(final String path, final String suffix) {
        if (path == null || path.isEmpty() || suffix == null || suffix.isEmpty()) return path;
        //添加后缀的位置
        int dotPosition = path.lastIndexOf('.');
        // Example: path "a.b.jpg" with suffix "_s" gives "a.b_s.jpg", while a path with no dot
        // such as "readme" gives "readme_s".
        if (dotPosition >= 0) {
            StringBuilder sb = new StringBuilder(path.substring(0, dotPosition));
            sb.append(suffix).append(path.substring(dotPosition));
            return sb.toString();
        } else {
            return path + suffix;
        }
    }
}
