/*
 * Exercises the profile screen reached from the Me tab: it checks the loaded phone and name,
 * uploads an avatar through the system picker, and tests the nickname rules. pickImage fakes the
 * whole picker round trip. It takes the GET_CONTENT intent the click started, registers bytes for
 * a content URI with the shadow content resolver, and returns that URI as RESULT_OK data to the
 * same request. The test ends by saving the name the profile loaded with.
 */
package com.zendeza.velrono.lx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import java.io.ByteArrayInputStream;
import java.util.Base64;
import com.zendeza.velrono.lx.activity.user.UserActivity;
import com.zendeza.velrono.lx.http.HttpAPI;
import com.zendeza.velrono.lx.utli.MainToken;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** J10: the profile screen, avatar upload and name. */
public class ProfileTest extends AppTest {

    /** Clicks {@code id}, which opens the system picker, and picks a PNG there. */
    static void pickImage(Activity a, int id) {
        a.findViewById(id).performClick();
        // The click must start an activity for result. Its intent is used both to check the action
        // and to deliver the result back to that request.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // No real provider stands behind this URI; the shadow resolver answers reads on it with
        // the given bytes.
        shadowOf(a.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==")));
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void avatarIsUploadedThenSavedAndNameChanged() {
        MainToken.INSTANCE.setToken("stub-token-1");
        MainToken.INSTANCE.setPhone("13800000001");
        // The nickname starts empty, so the wait below can only end once the profile has loaded
        // it.
        MainToken.INSTANCE.setNickName("");
        MainToken.INSTANCE.setAgree(false);
        MainActivity main = StartTest.main();
        StartTest.tab(main, R.id.rl_me);
        waitUntil(() -> texts(main.getMyFragment().requireView()).contains("小明")); // the profile has loaded
        main.getMyFragment().requireView().findViewById(R.id.face).performClick();
        Activity a = Robolectric.buildActivity(UserActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertTrue(texts(a.findViewById(android.R.id.content)).contains("手机号：13800000001"));
        assertEquals("小明", BindTest.text(a, R.id.name));

        pickImage(a, R.id.face);
        // The avatar counts as saved once MainToken's face holds a URL under the server's
        // /uploads/ path.
        waitUntil(() -> MainToken.INSTANCE.getFace().startsWith(HttpAPI.INSTANCE.getHOST() + "/uploads/"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // A name of a single space is refused with a toast.
        BindTest.type(a, R.id.name, " ");
        BindTest.click(a, R.id.btn);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        // Cleared again so that the wait below ends only when saving 小明 writes it back, not on the
        // value left from loading.
        MainToken.INSTANCE.setNickName("");
        BindTest.type(a, R.id.name, "小明"); // the server's own name, so that other tests see it unchanged
        BindTest.click(a, R.id.btn);
        waitUntil(() -> "小明".equals(MainToken.INSTANCE.getNickName()));
    }
}
