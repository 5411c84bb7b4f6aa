/* Stand-in for PictureSelector 2.x's picker screen (com.luck.picture.lib), which is not served: a plain list of the device's pictures. */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Lists the images under the shared Pictures and DCIM folders (the app asks for images only), newest
 * first. In single mode a tap returns that file; in multiple mode taps tick up to the maximum and
 * 确定 returns them. Each picked image is cropped first (centre crop to the aspect ratio, then
 * scaled to the crop size) and then compressed (at most 1280 px a side, JPEG), as asked; the
 * copies go to the picker cache folder. A file that cannot be decoded keeps its original path
 * in place of the copy.
 */
public class PictureSelectorActivity extends Activity {

    private PictureSelectionModel.Config config;
    private final List<File> files = new ArrayList<>();
    private ListView list;
    private Button done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        config = (PictureSelectionModel.Config) getIntent().getSerializableExtra(PictureSelector.EXTRA_CONFIG);
        if (config == null) {
            config = new PictureSelectionModel.Config();
        }
        if (config.theme != 0) {
            setTheme(config.theme);
        }
        super.onCreate(savedInstanceState);
        final boolean single = config.selectionMode == PictureConfig.SINGLE || config.maxSelectNum <= 1;

        // The stub walks only these two folders, down to three levels below each, instead of
        // querying MediaStore as PictureSelector's loader does, so pictures kept elsewhere on the
        // device are not listed.
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), 0);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), 0);
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        List<String> names = new ArrayList<>();
        for (File f : files) {
            names.add(f.getName());
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, single ? android.R.layout.simple_list_item_1
                : android.R.layout.simple_list_item_multiple_choice, names));
        list.setChoiceMode(single ? ListView.CHOICE_MODE_NONE : ListView.CHOICE_MODE_MULTIPLE);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        TextView empty = new TextView(this);
        empty.setText("没有图片");
        root.addView(empty);
        list.setEmptyView(empty);
        done = new Button(this);
        root.addView(done);
        done.setVisibility(single ? View.GONE : View.VISIBLE);
        setContentView(root);
        updateDone();

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (single) {
                    finishWith(Collections.singletonList(files.get(position)));
                    return;
                }
                if (list.isItemChecked(position) && checked().size() > config.maxSelectNum) {
                    list.setItemChecked(position, false);
                    Toast.makeText(PictureSelectorActivity.this, "最多选择" + config.maxSelectNum + "张",
                            Toast.LENGTH_SHORT).show();
                }
                updateDone();
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<File> picked = checked();
                if (picked.isEmpty() || picked.size() < config.minSelectNum) {
                    Toast.makeText(PictureSelectorActivity.this, "最少选择" + Math.max(1, config.minSelectNum) + "张",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                finishWith(picked);
            }
        });
    }

    private void updateDone() {
        done.setText("确定(" + checked().size() + "/" + config.maxSelectNum + ")");
    }

    private List<File> checked() {
        List<File> picked = new ArrayList<>();
        SparseBooleanArray states = list.getCheckedItemPositions();
        for (int i = 0; states != null && i < states.size(); i++) {
            if (states.valueAt(i)) {
                picked.add(files.get(states.keyAt(i)));
            }
        }
        return picked;
    }

    private void collect(File dir, int depth) {
        File[] children = dir == null || depth > 3 ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File f : children) {
            if (f.isDirectory()) {
                collect(f, depth + 1);
            } else if (wanted(f.getName().toLowerCase(Locale.US))) {
                files.add(f);
            }
        }
    }

    private boolean wanted(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1);
        return Arrays.asList("jpg", "jpeg", "png", "webp", "bmp").contains(ext) || (config.gif && "gif".equals(ext));
    }

    private void finishWith(List<File> picked) {
        ArrayList<LocalMedia> result = new ArrayList<>();
        for (File f : picked) {
            LocalMedia media = new LocalMedia();
            String source = f.getAbsolutePath();
            if (config.enableCrop) {
                String cut = write(crop(source), config.cropQuality, "cut");
                media.setCutPath(cut != null ? cut : source);
                source = media.getCutPath();
            }
            if (config.compress) {
                // Compression here always uses a 1280 px bound and JPEG quality 80, since
                // compressGrade and compressMode, which pick the compression in PictureSelector,
                // store nothing in this stub.
                String small = write(decode(source, 1280), 80, "compress");
                media.setCompressPath(small != null ? small : source);
            }
            result.add(media);
        }
        setResult(RESULT_OK, new Intent().putExtra(PictureSelector.EXTRA_RESULT, result));
        finish();
    }

    /** The image, decoded at a power-of-two scale so that no side is over maxSide. */
    private static Bitmap decode(String path, int maxSide) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > maxSide) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side <= maxSide) {
            return bitmap;
        }
        float scale = maxSide / (float) side;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    private Bitmap crop(String path) {
        Bitmap bitmap = decode(path, 2048);
        if (bitmap == null) {
            return null;
        }
        int ax = config.aspectX > 0 && config.aspectY > 0 ? config.aspectX : config.cropWidth;
        int ay = config.aspectX > 0 && config.aspectY > 0 ? config.aspectY : config.cropHeight;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // The crop is automatic and centred, with no crop screen for the user to place the frame
        // as PictureSelector has. For example, a 4000x3000 photo decodes at 2000x1500 (sample size
        // 2), and at 1:1 the width becomes 1500, so the cut is 1500x1500 starting 250 px from the
        // left.
        if (ax > 0 && ay > 0) {
            if (w * ay > h * ax) {
                w = Math.max(1, h * ax / ay);
            } else {
                h = Math.max(1, w * ay / ax);
            }
        }
        Bitmap cut = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2, w, h);
        if (config.cropWidth > 0 && config.cropHeight > 0) {
            cut = Bitmap.createScaledBitmap(cut, config.cropWidth, config.cropHeight, true);
        }
        return cut;
    }

    private String write(Bitmap bitmap, int quality, String prefix) {
        if (bitmap == null) {
            return null;
        }
        File out = new File(PictureFileUtils.getCacheDir(this), prefix + "_" + System.nanoTime() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
            return out.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
