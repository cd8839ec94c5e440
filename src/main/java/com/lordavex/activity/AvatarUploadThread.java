/*
 * Background thread that reports a new avatar to the server in one of two ways, chosen by which
 * constructor built it. The listener-chain constructor posts userId and an image path derived from
 * the grid position through HttpHelper. The Test2Activity constructor writes a bitmap to a PNG
 * file and posts that file as a multipart upload together with userId. On an exception, either
 * path sends message code 2 to the activity's mainHandler; server replies are printed and not
 * otherwise used.
 */
package com.lordavex.activity;

import android.graphics.Bitmap;
import android.os.Message;

import com.lordavex.common.AppConfig2;
import com.lordavex.common.HttpHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

final class AvatarUploadThread extends Thread {

    final AvatarConfirmListener parent;
    private final int position;

    AvatarUploadThread(AvatarConfirmListener avatarconfirmlistener, int i) {
        super();
        parent = avatarconfirmlistener;
        position = i;
    }

    /**
     * These fields are set only by the second constructor. With the first constructor bitmap stays
     * null, which steers run() to the path-based post.
     */
    private Test2Activity activity;
    private String url;
    private String userId;
    private String path;
    private Bitmap bitmap;

    // 上传剪切后的头像：先存成PNG，再连同userId一起提交
    AvatarUploadThread(Test2Activity test2activity, String url, String userId, String path, Bitmap bitmap) {
        super();
        parent = null;
        position = 0;
        activity = test2activity;
        this.url = url;
        this.userId = userId;
        this.path = path;
        this.bitmap = bitmap;
    }

    private void uploadFile() {
        try {
            File file = new File(path);
            // Creates any missing parent folders so the FileOutputStream can open. A path with no
            // parent makes getParentFile return null, and that ends in the catch below.
            file.getParentFile().mkdirs();
            FileOutputStream fileoutputstream = new FileOutputStream(file);
            // Quality 100 is passed, but PNG compression is lossless and ignores the quality hint.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileoutputstream);
            fileoutputstream.close();
            HttpPost httppost = new HttpPost(url);
            httppost.setEntity(MultipartEntityBuilder.create().addTextBody("userId", userId)
                    .addBinaryBody("file", file).build());
            System.out.println(EntityUtils.toString(new DefaultHttpClient().execute(httppost).getEntity()));
        } catch (Exception exception) {
            exception.printStackTrace();
            Message message = new Message();
            message.what = 2;
            // This uses the activity field rather than the parent chain, because uploadFile runs
            // only when bitmap is non-null, and only the second constructor can set bitmap.
            activity.mainHandler.sendMessage(message);
        }
    }

    public final void run() {
        super.run();
        // A non-null bitmap selects the file upload; otherwise the built-in avatar path below is
        // posted.
        if (bitmap != null) {
            uploadFile();
            return;
        }
        HttpHelper httphelper = new HttpHelper();
        List list= new ArrayList();
        BasicNameValuePair basicnamevaluepair = new BasicNameValuePair("userId", parent.parent.parent.parent.activity.app10
                .getLoginUserId());
        // Image numbers are one-based: grid position 0 becomes 1.png and position 3 becomes 4.png.
        BasicNameValuePair basicnamevaluepair1 = new BasicNameValuePair("imgPath", (new StringBuilder(
                "http://r.host.example/images/userhead/")).append(position + 1).append(".png")
                .toString());
        list.add(basicnamevaluepair);
        list.add(basicnamevaluepair1);
        System.out.println(list.toString());
        try {
            String s = (new StringBuilder(String.valueOf(AppConfig2.baseUrl))).append(
                    "userInfo!uploadHeadImg.action").toString();
            String s1 = httphelper.post(s, list);
            System.out.println(s1);
        } catch (Exception exception) {

            exception.printStackTrace();
            Message message = new Message();
            message.what = 2;
            // Reaches the activity through four parent links: confirm listener, item listener,
            // grid listener, then click listener.
            parent.parent.parent.parent.activity.mainHandler.sendMessage(message);
        }
    }
}
