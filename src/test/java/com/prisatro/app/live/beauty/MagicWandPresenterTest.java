/*
 * Checks which calls a MagicWandPresenter makes on its collaborators as beauty settings change and
 * the wand is toggled. Every collaborator is a recording proxy writing into one shared calls list,
 * so the expected list shows the full call order across all of them. The effect pipeline is a real
 * VideoEffectController built over a recording view controller.
 */
package com.prisatro.app.live.beauty;

import static org.junit.Assert.assertEquals;

import com.prisatro.call_base.EffectController;
import com.prisatro.call_base.EffectResourceProvider;
import com.prisatro.call_base.gesture.OrientationLayouter;
import com.prisatro.call_base.gesture.VideoEffectController;
import com.prisatro.videoio.VideoEffectExternal;
import com.prisatro.videoio.VideoViewController;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Beauty filters: settings reach the effect engine only while the wand is on; the effect is installed once. */
@RunWith(RobolectricTestRunner.class)
public class MagicWandPresenterTest {
    private final List<String> calls = new ArrayList<>();
    /**
     * Shared effect proxy returned by any recorded method whose return type is
     * VideoEffectExternal, so fetching and installing the effect name the same object.
     */
    private final VideoEffectExternal effect = recorder(VideoEffectExternal.class);
    /**
     * Real pipeline: recording view controller, new layouter, resource provider over the test
     * application, a no-op listener and null.
     */
    private final VideoEffectController pipeline = new VideoEffectController(recorder(VideoViewController.class),
            new OrientationLayouter(), new EffectResourceProvider(RuntimeEnvironment.getApplication()), e -> { }, null);
    private final MagicWandPresenter presenter = new MagicWandPresenter(() -> pipeline,
            recorder(EffectController.class), recorder(MagicWandPresenter.MagicWandCallback.class));

    /** Records each call with its arguments; answers the effect, false or zero. */
    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> type) {
        // Object methods are answered without recording: equals by identity, hashCode 0, and
        // toString the interface's simple name. Arrays.toString therefore shows the installed
        // effect as "[VideoEffectExternal]".
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? 0 : type.getSimpleName();
            }
            // No-argument calls arrive with null args, so getVideoEffect is recorded without
            // brackets.
            calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
            Class<?> r = method.getReturnType();
            // Boolean results answer false, int results 0, and any other type null.
            return r == VideoEffectExternal.class ? effect : r == boolean.class ? Boolean.FALSE : r == int.class ? 0 : null;
        });
    }

    @Test
    public void settingsApplyOnlyWhileEnabled() {
        // Whitening 40 set before enabling never reaches the engine; the first enable fetches and
        // installs the effect once, then 60 and 30 pass through, and smoothness 5 after disabling
        // is dropped.
        presenter.setWhitening(40);
        presenter.onBeautificationStateChanged(true);
        presenter.setWhitening(60);
        presenter.setBlemish(30);
        presenter.onBeautificationStateChanged(false);
        presenter.setSmoothness(5);

        assertEquals(Arrays.asList("getVideoEffect", "applyExternalEffect[VideoEffectExternal]", "setEffectEnabled[true]",
                "setEffectParamW[60]", "setEffectParamX[30]", "setEffectEnabled[false]"), calls);
    }
}
