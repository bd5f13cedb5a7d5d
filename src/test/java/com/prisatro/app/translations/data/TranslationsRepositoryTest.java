/*
 * Checks that the repository sends each message to the core translator once and resolves its
 * Single from the listener answer that carries that request's id. The fake service logs each
 * request as "text>language" and returns the log's size as the id. While `cached` is set, it
 * answers from inside translate, before that id is returned. The repository registers its listener
 * through addListener, and the fake keeps it in `core` so tests can answer as the core would.
 */
package com.prisatro.app.translations.data;

import static org.junit.Assert.assertEquals;

import com.prisatro.corefacade.translator.ErrorCode;
import com.prisatro.corefacade.translator.TranslatorService;
import com.prisatro.corefacade.translator.TranslatorServiceListener;
import com.prisatro.util.LoadLibraries;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.observers.TestObserver;
import me.tango.android.translations.domain.SourceLanguage;
import me.tango.android.translations.domain.TranslationResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Translating a message through the core's translator: results by request id, whenever they come. */
@RunWith(RobolectricTestRunner.class)
public class TranslationsRepositoryTest {
    /**
     * The size after each add is the returned id, so requests are numbered 1, 2 and so on in
     * order.
     */
    private final List<String> sent = new ArrayList<>();
    private TranslatorServiceListener core;
    private String cached;

    private final TranslatorService service = new TranslatorService(1, false) {
        @Override public long translate(String text, String targetLanguage) {
            sent.add(text + ">" + targetLanguage);
            if (cached != null) {
                // a translation the core already has comes back before translate returns
                core.onTranslationSuccess(sent.size(), cached);
            }
            return sent.size();
        }
        @Override public void addListener(TranslatorServiceListener listener) { core = listener; }
    };

    private final TranslationsRepositoryImpl repository = new TranslationsRepositoryImpl(() -> service);

    @Before
    public void loadCore() {
        LoadLibraries.loadLibrary("Tango");
    }

    private Single<TranslationResult> translate(String text) {
        return repository.translate(text, new SourceLanguage.Known("en"), "de");
    }

    @Test
    public void oneRequestPerMessageAndAnAnswerGivenAtOnceIsKept() {
        // Both observers subscribe to the same Single, yet the log ends with a single "hi>de".
        // They share request 1 and both get its answer.
        Single<TranslationResult> hi = translate("hi");
        TestObserver<TranslationResult> first = hi.test();
        TestObserver<TranslationResult> second = hi.test();
        core.onTranslationSuccess(1, "hallo");
        first.assertValue(new TranslationResult.Translated("hallo"));
        second.assertValue(new TranslationResult.Translated("hallo"));

        // From here the answer for request 2 arrives before translate has returned its id, and the
        // repository must still deliver it to the subscriber.
        cached = "tschau";
        translate("bye").test().assertValue(new TranslationResult.Translated("tschau"));
        assertEquals(Arrays.asList("hi>de", "bye>de"), sent);
    }

    @Test
    public void aFailureOrAnEmptyAnswerIsShownAsFailed() {
        TestObserver<TranslationResult> failed = translate("hi").test();
        TestObserver<TranslationResult> empty = translate("yo").test();
        // A failure on request 1 and a success with null text on request 2 both end as Failed.
        core.onTranslationFailed(1, ErrorCode.NETWORK_ERROR);
        core.onTranslationSuccess(2, null);

        failed.assertValue(TranslationResult.Failed.INSTANCE);
        empty.assertValue(TranslationResult.Failed.INSTANCE);
    }
}
