package com.fenlelin.android.library;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obrotia.momo.AppTestBase;
import com.obrotia.momo.view.collection.MineCollectionActivity;
import com.telnelia.mine.ui.collection.mo.MineMoCollectionFragment;
import com.telnelia.mine.ui.collection.mo.MineMoCollectionModel;
import com.telnelia.mine.ui.collection.mo.MineMoCollectionPresent;

import org.junit.Test;
import org.robolectric.Robolectric;

/** TUtil makes a screen's presenter and model from its type arguments. */
public class MvpTest extends AppTestBase {

    @Test
    public void typedScreenGetsPresenterAndModelRawScreenNone() throws Exception {
        ARouter.getInstance().build("/main/minecollectionactivity").navigation();
        MineCollectionActivity screen = Robolectric.buildActivity(MineCollectionActivity.class, nextStarted())
                .setup().get();
        assertNull(screen.presenter);
        assertNull(screen.model);

        MineMoCollectionFragment molds = (MineMoCollectionFragment) screen.getSupportFragmentManager()
                .getFragments().get(0);
        assertTrue(molds.presenter instanceof MineMoCollectionPresent);
        assertTrue(molds.model instanceof MineMoCollectionModel);
        assertSame(molds.model, molds.presenter.model);
    }
}
