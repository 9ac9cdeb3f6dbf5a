package feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.tracking.EventReporter;
import proj.price.bean.PriceWrap;
import server.ServerRule;
import util.JsonUtil;

@RunWith(RobolectricTestRunner.class)
public class FeedbackPresenterTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    static class View implements FeedbackView {
        Integer errorCode;
        String errorMsg;
        Boolean finished;
        String result;

        @Override
        public void onError(int code, String msg) {
            errorCode = code;
            errorMsg = msg;
        }

        @Override
        public void onFinished(boolean success, String msg) {
            finished = success;
            result = msg;
        }
    }

    View attach(FeedbackPresenter presenter) {
        View view = new View();
        presenter.attachView(view);
        return view;
    }

    @Test
    public void configReachesTheViewWithItsSwitches() {
        JsonObject data = serverRule.server.config.getAsJsonObject("data");
        data.addProperty("payPF", 0);
        data.addProperty("trialNumber", 7);
        FeedbackPresenter presenter = new FeedbackPresenter();
        View view = attach(presenter);
        presenter.fetchAccountInfo(RuntimeEnvironment.getApplication());
        ServerRule.await(() -> view.finished != null);
        assertTrue(view.finished);
        PriceWrap config = JsonUtil.fromJson(view.result, PriceWrap.class);
        assertEquals(0, config.getData().payPF);
        assertEquals(7, config.getData().trialNumber);
    }

    @Test
    public void deviceLoginGivesTheAccountAndAFailureGivesItsCode() {
        FeedbackPresenter presenter = new FeedbackPresenter();
        View view = attach(presenter);
        presenter.fetchConfig(RuntimeEnvironment.getApplication());
        ServerRule.await(() -> view.errorCode != null);
        assertEquals(1, (int) view.errorCode);
        assertTrue(view.errorMsg.contains("loginKey"));

        serverRule.server.routes.put("yquser/deviceLogin", r -> {
            throw new IllegalStateException("down");
        });
        view.errorCode = null;
        presenter.fetchConfig(RuntimeEnvironment.getApplication());
        ServerRule.await(() -> view.errorCode != null);
        assertEquals(500, (int) view.errorCode);
    }

    @Test
    public void eventReportArrivesWithItsButtonId() {
        EventReporter.trackClick(RuntimeEnvironment.getApplication(), "my-sz");
        ServerRule.await(() -> !serverRule.server.events.isEmpty());
        assertEquals("my-sz", serverRule.server.events.get(0).get("btnId"));
        assertEquals("1", serverRule.server.events.get(0).get("btnType"));
    }
}
