/*
 * Supplies pages for a convenientbanner carousel from image URL strings. createView builds one
 * SimpleDraweeView per page and keeps it in a field, and UpdateUI then loads the page's URL into
 * that stored view with Picasso. UpdateUI writes to the stored view, so it relies on createView
 * having run first on the same holder.
 */
package com.zendeza.velrono.lx.adapter;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.squareup.picasso.Picasso;

public class ImageHolderStr implements Holder<String> {
    /**
     * Set in createView and read by UpdateUI; it stays null until createView runs.
     */
    private SimpleDraweeView iv;


    @Override
    public SimpleDraweeView createView(Context context) {
        //你可以通过layout文件來创建，不一定是Image，任何控件都可以进行轮播图
        iv = new SimpleDraweeView(context);
        // FIT_XY stretches the image to fill the whole view, ignoring its aspect ratio.
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        return iv;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        Picasso.get().load(data).into(iv);
    }

    /**
     * Loads the URL through Fresco instead, asking the pipeline to resize the decoded image to
     * about 300x300 pixels and passing the view's old controller so Fresco can reuse it.
     */
    private void setImg(SimpleDraweeView mImg, String url) {
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(url))
                .setResizeOptions(new ResizeOptions(300, 300))
                .build();

        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(mImg.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>())
                .build();
        mImg.setController(controller);
    }
}
