package com.shuyu.lbsmap.job;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.telnelia.baseapp.DemoApplication;
import com.telnelia.event.IconEvent;
import com.telnelia.model.IconModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads marker pictures off the main thread: each url is loaded with Glide and saved as a PNG
 * at IconModel.getLocalPath(url), then an IconEvent naming the icon's id is posted on the main
 * thread. A picture already saved is not loaded again; one that fails is skipped (no event).
 */
public class IConJob extends Job {

    private static final String TAG = "IConJob";
    private static final int PRIORITY = 1;

    private final transient Context mContext;
    private final List<IconModel> mIcons;

    public IConJob(Activity activity, List<IconModel> icons) {
        super(new Params(PRIORITY).requireNetwork());
        mContext = activity.getApplicationContext();
        mIcons = icons == null ? new ArrayList<IconModel>() : new ArrayList<>(icons);
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        for (IconModel icon : mIcons) {
            File file = new File(IconModel.getLocalPath(icon.getUrl()));
            if (!file.exists()) {
                FutureTarget<Bitmap> target = Glide.with(mContext).asBitmap().load(icon.getUrl()).submit();
                try {
                    save(target.get(), file);
                } catch (Exception e) {
                    Log.w(TAG, "icon not loaded: " + icon.getUrl(), e);
                    continue;
                } finally {
                    Glide.with(mContext).clear(target);
                }
            }
            post(new IconEvent(icon.getId()));
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.CANCEL;
    }

    /** Written to a temporary file first, so a half-written picture is never taken for a saved one. */
    private static void save(Bitmap bitmap, File file) throws IOException {
        File dir = file.getParentFile();
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File tmp = new File(dir, file.getName() + ".tmp");
        OutputStream out = new FileOutputStream(tmp);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        if (!tmp.renameTo(file)) {
            tmp.delete();
            throw new IOException("cannot write " + file);
        }
    }

    private static void post(final Object event) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                DemoApplication.getApplication().getEventBus().post(event);
            }
        });
    }
}
