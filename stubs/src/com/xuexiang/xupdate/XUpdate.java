// Stands in for XUpdate (com.xuexiang.xupdate): asks the update URL for the newest version and offers it in a dialog when it is newer than the installed one.
package com.xuexiang.xupdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The reply read: {"code":200,"msg":"","result":{"version_code":12,"version_name":"1.2",
 * "down_link":"http://.../app.apk","content":"what is new"}}. Any other reply, an older or equal
 * version_code, or a failed request shows nothing.
 */
public class XUpdate {

    public static Builder newBuild(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private String updateUrl;
        private boolean backgroundUpdate;

        Builder(Context context) {
            this.context = context;
        }

        public Builder updateUrl(String url) {
            updateUrl = url;
            return this;
        }

        /** true: the new version downloads through DownloadManager; false: the link opens in a browser. */
        public Builder supportBackgroundUpdate(boolean support) {
            backgroundUpdate = support;
            return this;
        }

        public void update() {
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                try {
                    JSONObject reply = new JSONObject(fetch(updateUrl));
                    final JSONObject result = reply.optJSONObject("result");
                    if (reply.optInt("code") != 200 || result == null) return;
                    if (result.optLong("version_code") <= installedVersionCode()) return;
                    main.post(() -> offer(result));
                } catch (Exception ignored) {
                    // no update offered
                }
            }).start();
        }

        private String fetch(String url) throws Exception {
            // The stub fetches the reply with a plain HttpURLConnection GET; the library sends the
            // request through the IUpdateHttpService the app registers when it initializes
            // XUpdate.
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
                StringBuilder body = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) body.append(line).append('\n');
                return body.toString();
            } finally {
                connection.disconnect();
            }
        }

        @SuppressWarnings("deprecation")
        private long installedVersionCode() throws Exception {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : info.versionCode;
        }

        private void offer(JSONObject result) {
            if (context instanceof Activity && ((Activity) context).isFinishing()) return;
            final String versionName = result.optString("version_name");
            final String link = result.optString("down_link");
            new AlertDialog.Builder(context)
                    .setTitle("发现新版本 " + versionName)
                    .setMessage(result.optString("content"))
                    .setPositiveButton("立即更新", (dialog, which) -> download(link, versionName))
                    .setNegativeButton("以后再说", null)
                    .show();
        }

        private void download(String link, String versionName) {
            Uri uri = Uri.parse(link);
            // With background update off, the library still downloads and installs the package
            // inside the app. This stub hands the link to a browser instead, and with it on it
            // only enqueues a DownloadManager download, with no install step.
            if (!backgroundUpdate) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                return;
            }
            DownloadManager.Request request = new DownloadManager.Request(uri)
                    .setTitle(versionName)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "update-" + versionName + ".apk");
            ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        }
    }
}
