// Small replacement for the ThinDownloadManager library class: a plain retry policy holder
// that a DownloadRequest accepts; downloads here are tried once.
package com.thin.downloadmanager;

public class DefaultRetryPolicy {
}
