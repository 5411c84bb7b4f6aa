/*
 * Loads an image from a URL string into an ImageView through Glide, scaled with fitCenter and
 * disk-cached with DiskCacheStrategy.ALL, which keeps both the downloaded source and the
 * transformed result. Each host type (Context, Activity, platform Fragment, support Fragment,
 * FragmentActivity) gets the same six static entry points. The three- and four-argument shortcuts
 * fill any missing placeholder or error id with -1 and forward to the five-argument method for the
 * same host type. That method treats a negative id as absent and picks one of four request chains,
 * so placeholder() and error() only ever receive a non-negative id. The displayImg family adds a
 * 1000 ms cross-fade, the displayImgNoAnim family leaves it out, and no state is kept between
 * calls.
 */
package com.fenlelin.android.library.widget.pic;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Page : 图片加载框架工具类
 */
public class GlideUtil {

    /**
     * Forwards with both ids set to -1, so the five-argument Context overload takes its first
     * inner branch: no placeholder, no error drawable and no cross-fade.
     */
    public static void displayImgNoAnim(Context context, String imgUrl, ImageView imageView) {
        // Java chooses the overload by the static type of the argument, so a variable declared as
        // Context reaches the Context methods even when it holds an Activity at runtime.
        displayImgNoAnim(context, imgUrl, -1, -1, imageView);
    }

    /**
     * Same as the plain no-animation shortcut but routed to displayImg, so the request gets the
     * 1000 ms cross-fade.
     */
    public static void displayImg(Context context, String imgUrl, ImageView imageView) {
        displayImg(context, imgUrl, -1, -1, imageView);
    }

    /**
     * Only the animated path has a placeholder-only shortcut; a caller who wants a placeholder
     * without the fade must call the five-argument displayImgNoAnim with -1 as errorID.
     */
    public static void displayImgWithPlaceHolder(Context context, String imgUrl, int placeHolderID, ImageView imageView) {
        // Example: placeHolderID 42 forwards as (42, -1); the outer negative test fails, the inner
        // one passes, so the placeholder-only chain runs.
        displayImg(context, imgUrl, placeHolderID, -1, imageView);
    }

    public static void displayImgWithError(Context context, String imgUrl, int errorID, ImageView imageView) {
        // Forwards as (-1, errorID), which lands on the error-only branch of the five-argument
        // method as long as errorID is non-negative.
        displayImg(context, imgUrl, -1, errorID, imageView);
    }


    /**
     * A negative id means "not supplied"; zero is not negative, so an id of 0 still goes to
     * placeholder() or error(). The nested tests cover all four combinations, and each branch
     * builds the whole chain, so scaling, cache or fade changes have to be repeated in all four.
     */
    public static void displayImg(Context context, String imgUrl, int placeHolderID, int errorID, ImageView imageView) {
        // Decides whether placeholder() joins the chain; the inner test then decides about
        // error().
        if (placeHolderID < 0) {
            if (errorID < 0) {
                // Neither id supplied: the request sets no placeholder or error drawable of its
                // own, only the scaling, caching and 1000 ms fade shared by every branch of this
                // method.
                Glide.with(context)
                        .load(imgUrl)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .crossFade(1000)
                        .into(imageView);
            } else {
                // Error-only chain: the error drawable is requested for a failed load, and nothing
                // is set to show while loading.
                Glide.with(context)
                        .load(imgUrl)
                        .error(errorID)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .crossFade(1000)
                        .into(imageView);
            }
        } else {
            // Placeholder supplied; the error id still needs its own check, because a negative
            // value must not reach error().
            if (errorID < 0) {
                // Placeholder-only chain: the placeholder is set for the loading period and no
                // separate error drawable is requested.
                Glide.with(context)
                        .load(imgUrl)
                        .placeholder(placeHolderID)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .crossFade(1000)
                        .into(imageView);
            } else {
                // Both ids non-negative: the full chain with placeholder, error drawable,
                // fitCenter, full disk caching and the 1000 ms cross-fade.
                Glide.with(context)
                        .load(imgUrl)
                        .placeholder(placeHolderID)
                        .error(errorID)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .crossFade(1000)
                        .into(imageView);
            }
        }

    }

    /**
     * Mirrors the animated Context method branch for branch, only without crossFade, so the
     * decoded image is set on the view with no fade; keep the two methods in step when editing
     * either one.
     */
    public static void displayImgNoAnim(Context context, String imgUrl, int placeHolderID, int errorID, ImageView imageView) {
        if (placeHolderID < 0) {
            if (errorID < 0) {
                // Same combination as the first animated branch, minus the fade.
                Glide.with(context)
                        .load(imgUrl)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);
            } else {
                Glide.with(context)
                        .load(imgUrl)
                        .error(errorID)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);
            }
        } else {
            if (errorID < 0) {
                Glide.with(context)
                        .load(imgUrl)
                        .placeholder(placeHolderID)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);
            } else {
                // Both drawables requested; only the missing crossFade call sets this apart from
                // the matching animated branch.
                Glide.with(context)
                        .load(imgUrl)
                        .placeholder(placeHolderID)
                        .error(errorID)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);
            }
        }

    }

    /**
     * Activity overloads: Glide.with(Activity) binds the request to that activity's lifecycle, so
     * loads are paused or dropped as the activity stops or is destroyed.
     */
    public static void displayImgNoAnim(Activity activity, String imgUrl, ImageView imageView) {
        // Resolves to the Activity five-argument method because activity is declared as Activity
        // here.
        displayImgNoAnim(activity, imgUrl, -1, -1, imageView);
    }

    public static void displayImg(Activity activity, String imgUrl, ImageView imageView) {
        displayImg(activity, imgUrl, -1, -1, imageView);
    }

    /**
     * Same shortcut rule as the Context version: the -1 error id leaves only the placeholder
     * branch possible for a non-negative placeHolderID.
     */
    public static void displayImgWithPlaceHolder(Activity activity, String imgUrl, int placeHolderID, ImageView imageView) {
        displayImg(activity, imgUrl, placeHolderID, -1, imageView);
    }

    /**
     * Same rule as the Context version: with placeholder forced to -1, the error id alone decides
     * between the first two branches.
     */
    public static void displayImgWithError(Activity activity, String imgUrl, int errorID, ImageView imageView) {
        displayImg(activity, imgUrl, -1, errorID, imageView);
    }

    /**
     * Same four-way choice as the Context method, with the request scoped to the activity passed
     * in.
     */
    public static void displayImg(Activity activity, String imgUrl, int placeHolderID, int errorID, ImageView imageView) {
        if (placeHolderID < 0) {
            if (errorID < 0) {
                Glide.with(activity)
                        .load(imgUrl)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .crossFade(1000)
                        .into(imageView);
            } else {
                Glide.with(activity)
                        .load(imgUrl)
                        .error(errorID)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .crossFade(1000)
                        .into(imageView);
            }
        } else {
            if (errorID < 0) {
                Glide.with(activity)
                        .load(imgUrl)
                        .placeholder(placeHolderID)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .crossFade(1000)
                        .into(imageView);
            } else {
                // Both ids supplied, fade included, bound to the activity.
                Glide.with(activity)
                        .load(imgUrl)
                        .placeholder(placeHolderID)
                        .error(errorID)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .crossFade(1000)
                        .into(imageView);
            }
        }

    }

    /**
     * Fade-free Activity variant; the branch layout matches the animated Activity method exactly.
     */
    public static void displayImgNoAnim(Activity activity, String imgUrl, int placeHolderID, int errorID, ImageView imageView) {
        if (placeHolderID < 0) {
            if (errorID < 0) {
                Glide.with(activity)
                        .load(imgUrl)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);
            } else {
                Glide.with(activity)
                        .load(imgUrl)
                        .error(errorID)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);
            }
        } else {
            if (errorID < 0) {
                Glide.with(activity)
                        .load(imgUrl)
                        .placeholder(placeHolderID)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);
            } else {
                // Both drawables requested without a fade, under the activity's lifecycle.
                Glide.with(activity)
                        .load(imgUrl)
                        .placeholder(placeHolderID)
                        .error(errorID)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);
            }
        }

    }

    /**
     * Overloads for the platform android.app.Fragment, which is the Fragment imported here; Glide
     * ties these requests to that fragment's lifecycle rather than its host activity's.
     */
    public static void displayImgNoAnim(Fragment activity, String imgUrl, ImageView imageView) {
        displayImgNoAnim(activity, imgUrl, -1, -1, imageView);
    }

    /**
     * Defaults both ids to -1, so the Fragment method uses its plain animated chain.
     */
    public static void displayImg(Fragment activity, String imgUrl, ImageView imageView) {
        displayImg(activity, imgUrl, -1, -1, imageView);
    }

    /**
     * Placeholder-only shortcut for the platform fragment, animated.
     */
    public static void displayImgWithPlaceHolder(Fragment activity, String imgUrl, int placeHolderID, ImageView imageView) {
        displayImg(activity, imgUrl, placeHolderID, -1, imageView);
    }

    /**
     * Error-only shortcut for the platform fragment, animated.
     */
    public static void displayImgWithError(Fragment activity, String imgUrl, int errorID, ImageView imageView) {
        displayImg(activity, imgUrl, -1, errorID, imageView);
    }

    /**
     * Four-branch selection identical to the other hosts; only the argument to Glide.with differs.
     */
    public static void displayImg(Fragment activity, String imgUrl, int placeHolderID, int errorID, ImageView imageView) {
        if (placeHolderID < 0) {
            if (errorID < 0) {
                Glide.with(activity)
                        .load(imgUrl)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .crossFade(1000)
                        .into(imageView);
            } else {
                Glide.with(activity)
                        .load(imgUrl)
                        .error(errorID)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .crossFade(1000)
                        .into(imageView);
            }
        } else {
            if (errorID < 0) {
                Glide.with(activity)
                        .load(imgUrl)
                        .placeholder(placeHolderID)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .crossFade(1000)
                        .into(imageView);
            } else {
                Glide.with(activity)
                        .load(imgUrl)
                        .placeholder(placeHolderID)
                        .error(errorID)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .crossFade(1000)
                        .into(imageView);
            }
        }

    }

    /**
     * Fade-free platform-fragment variant, branch for branch the same as the method above it
     * without crossFade.
     */
    public static void displayImgNoAnim(Fragment activity, String imgUrl, int placeHolderID, int errorID, ImageView imageView) {
        if (placeHolderID < 0) {
            if (errorID < 0) {
                Glide.with(activity)
                        .load(imgUrl)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);
            } else {
                Glide.with(activity)
                        .load(imgUrl)
                        .error(errorID)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);
            }
        } else {
            if (errorID < 0) {
                Glide.with(activity)
                        .load(imgUrl)
                        .placeholder(placeHolderID)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);
            } else {
                // Both drawables, no fade, scoped to the platform fragment.
                Glide.with(activity)
                        .load(imgUrl)
                        .placeholder(placeHolderID)
                        .error(errorID)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);
            }
        }

    }

    /**
     * The support-library Fragment is written with its full name because the short name Fragment
     * already means the imported android.app.Fragment; the overloads otherwise share the same
     * signatures.
     */
    public static void displayImgNoAnim(android.support.v4.app.Fragment activity, String imgUrl, ImageView imageView) {
        // Stays on the support-fragment overloads because the parameter's declared type is the
        // support Fragment.
        displayImgNoAnim(activity, imgUrl, -1, -1, imageView);
    }

    public static void displayImg(android.support.v4.app.Fragment activity, String imgUrl, ImageView imageView) {
        displayImg(activity, imgUrl, -1, -1, imageView);
    }

    /**
     * Placeholder-only shortcut for the support fragment; the forwarded -1 keeps error() out of
     * the chain.
     */
    public static void displayImgWithPlaceHolder(android.support.v4.app.Fragment activity, String imgUrl, int placeHolderID, ImageView imageView) {
        displayImg(activity, imgUrl, placeHolderID, -1, imageView);
    }

    /**
     * Error-only shortcut for the support fragment; the forwarded -1 keeps placeholder() out of
     * the chain.
     */
    public static void displayImgWithError(android.support.v4.app.Fragment activity, String imgUrl, int errorID, ImageView imageView) {
        displayImg(activity, imgUrl, -1, errorID, imageView);
    }

    /**
     * Same negative-means-absent rule and four chains, with the request following the support
     * fragment's lifecycle.
     */
    public static void displayImg(android.support.v4.app.Fragment activity, String imgUrl, int placeHolderID, int errorID, ImageView imageView) {
        if (placeHolderID < 0) {
            if (errorID < 0) {
                Glide.with(activity)
                        .load(imgUrl)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .crossFade(1000)
                        .into(imageView);
            } else {
                Glide.with(activity)
                        .load(imgUrl)
                        .error(errorID)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .crossFade(1000)
                        .into(imageView);
            }
        } else {
            if (errorID < 0) {
                Glide.with(activity)
                        .load(imgUrl)
                        .placeholder(placeHolderID)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .crossFade(1000)
                        .into(imageView);
            } else {
                // Full chain for the support fragment: placeholder, error drawable and the 1000 ms
                // fade.
                Glide.with(activity)
                        .load(imgUrl)
                        .placeholder(placeHolderID)
                        .error(errorID)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .crossFade(1000)
                        .into(imageView);
            }
        }

    }

    /**
     * Fade-free support-fragment variant; edits to caching or scaling must be made here as well as
     * in the animated version.
     */
    public static void displayImgNoAnim(android.support.v4.app.Fragment activity, String imgUrl, int placeHolderID, int errorID, ImageView imageView) {
        if (placeHolderID < 0) {
            if (errorID < 0) {
                Glide.with(activity)
                        .load(imgUrl)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);
            } else {
                Glide.with(activity)
                        .load(imgUrl)
                        .error(errorID)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);
            }
        } else {
            if (errorID < 0) {
                Glide.with(activity)
                        .load(imgUrl)
                        .placeholder(placeHolderID)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);
            } else {
                // Both drawables, no fade, scoped to the support fragment.
                Glide.with(activity)
                        .load(imgUrl)
                        .placeholder(placeHolderID)
                        .error(errorID)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);
            }
        }

    }

    /**
     * FragmentActivity extends Activity, so Java's most-specific-overload rule sends
     * FragmentActivity arguments here instead of to the Activity methods.
     */
    public static void displayImgNoAnim(FragmentActivity activity, String imgUrl, ImageView imageView) {
        displayImgNoAnim(activity, imgUrl, -1, -1, imageView);
    }

    /**
     * Animated shortcut with both ids at -1 for a FragmentActivity host.
     */
    public static void displayImg(FragmentActivity activity, String imgUrl, ImageView imageView) {
        displayImg(activity, imgUrl, -1, -1, imageView);
    }

    /**
     * Placeholder-only animated shortcut for a FragmentActivity host.
     */
    public static void displayImgWithPlaceHolder(FragmentActivity activity, String imgUrl, int placeHolderID, ImageView imageView) {
        displayImg(activity, imgUrl, placeHolderID, -1, imageView);
    }

    /**
     * Error-only animated shortcut for a FragmentActivity host.
     */
    public static void displayImgWithError(FragmentActivity activity, String imgUrl, int errorID, ImageView imageView) {
        displayImg(activity, imgUrl, -1, errorID, imageView);
    }

    /**
     * Same four-way selection; Glide.with receives the FragmentActivity, so the request follows
     * that activity's lifecycle.
     */
    public static void displayImg(FragmentActivity activity, String imgUrl, int placeHolderID, int errorID, ImageView imageView) {
        if (placeHolderID < 0) {
            if (errorID < 0) {
                Glide.with(activity)
                        .load(imgUrl)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .crossFade(1000)
                        .into(imageView);
            } else {
                Glide.with(activity)
                        .load(imgUrl)
                        .error(errorID)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .crossFade(1000)
                        .into(imageView);
            }
        } else {
            if (errorID < 0) {
                Glide.with(activity)
                        .load(imgUrl)
                        .placeholder(placeHolderID)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .crossFade(1000)
                        .into(imageView);
            } else {
                // Both ids non-negative: full chain with the fade, for a FragmentActivity.
                Glide.with(activity)
                        .load(imgUrl)
                        .placeholder(placeHolderID)
                        .error(errorID)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .crossFade(1000)
                        .into(imageView);
            }
        }

    }

    /**
     * Fade-free FragmentActivity variant, matching the animated method's branches except for
     * crossFade.
     */
    public static void displayImgNoAnim(FragmentActivity activity, String imgUrl, int placeHolderID, int errorID, ImageView imageView) {
        if (placeHolderID < 0) {
            if (errorID < 0) {
                Glide.with(activity)
                        .load(imgUrl)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);
            } else {
                Glide.with(activity)
                        .load(imgUrl)
                        .error(errorID)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);
            }
        } else {
            if (errorID < 0) {
                Glide.with(activity)
                        .load(imgUrl)
                        .placeholder(placeHolderID)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);
            } else {
                // Final combination: placeholder and error drawable with no fade, scoped to the
                // FragmentActivity.
                Glide.with(activity)
                        .load(imgUrl)
                        .placeholder(placeHolderID)
                        .error(errorID)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);
            }
        }

    }
}
