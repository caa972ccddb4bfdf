import com.zendeza.velrono.lx.App;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test public void appStarts() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
    }
}
