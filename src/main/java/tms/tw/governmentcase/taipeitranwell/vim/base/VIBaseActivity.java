/*
 * Base class for screens that speak prompts and then listen for a spoken answer. On creation it
 * detects a touch-exploration screen reader, lets the subclass set up, then builds a TextToSpeech
 * engine and a SpeechRecognizer. When speak is called with its flag set, the end of that utterance
 * starts listening. The recognizer callbacks and a shared button listener move one status field
 * through waiting, ready, speaking and recognition, then back to none. Subclasses get button label
 * text and the final recognized strings through abstract hooks. onStop releases both engines.
 */
package tms.tw.governmentcase.taipeitranwell.vim.base;

import android.Manifest;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.draranix.base.base.BasePermissionActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import tms.tw.governmentcase.taipeitranwell.util.LogUtil;

abstract public class VIBaseActivity extends BasePermissionActivity implements RecognitionListener {

    private SpeechRecognizer mRecognizer;
    /**
     * Set when listening starts; print reports elapsed milliseconds from this value.
     */
    private long mStartTime;

    public TextToSpeech tts;
    /**
     * True only when accessibility is enabled and touch exploration is on, as computed in
     * doOnCreate.
     */
    public boolean openTalkBack = false;

    boolean isSpeakInit = false;
    /**
     * Set by speak; when true, the end of that utterance starts speech recognition automatically.
     */
    boolean speakSomeThing = false;

    public static final int STATUS_None = 0;
    public static final int STATUS_WaitingReady = 2;
    public static final int STATUS_Ready = 3;
    public static final int STATUS_Speaking = 4;
    public static final int STATUS_Recognition = 5;

    /**
     * Current recognizer stage, written both by the click handler and by the RecognitionListener
     * callbacks below.
     */
    private int status = STATUS_None;

    /**
     * Shared toggle for a talk button that first silences any prompt, then acts on status. From
     * none it starts listening. While speaking it calls stopListening so the recognizer moves on
     * to recognition. In every other stage it cancels and returns to none. Each branch hands the
     * subclass the new button label.
     */
    public View.OnClickListener speechRecognizerListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Any exception from stopping speech is swallowed, so the status change below still
            // happens.
            try {
                tts.stop();
            } catch (Exception ignored) { }

            switch (status) {
                case STATUS_None: {
                    start();
                    onSpeechRecognizerBtTxt("取消");

                    status = STATUS_WaitingReady;
                    break;
                }
                case STATUS_Recognition: {
                    cancel();
                    status = STATUS_None;

                    onSpeechRecognizerBtTxt("開始");
                    break;
                }
                case STATUS_Speaking: {
                    // stopListening ends audio capture but lets the recognizer finish with what it
                    // heard, so results still arrive through onResults.
                    stop();

                    status = STATUS_Recognition;
                    onSpeechRecognizerBtTxt("辨識中");
                    break;
                }
                case STATUS_Ready: {
                    cancel();
                    status = STATUS_None;

                    onSpeechRecognizerBtTxt("開始");
                    break;
                }
                case STATUS_WaitingReady: {
                    cancel();
                    status = STATUS_None;

                    onSpeechRecognizerBtTxt("開始");
                    break;
                }
            }
        }
    };

    /**
     * The subclass supplies its layout id here, and getContentViewId forwards it to the base
     * activity.
     */
    protected abstract int setContentViewId();

    @Override
    protected int getContentViewId() {
        return setContentViewId();
    }

    /**
     * Called from the TTS init callback once language, pitch and rate are set; speak is usable
     * from then on.
     */
    protected abstract void onTTSReady();

    protected abstract void onSpeechRecognizerBtTxt(String txt);

    protected abstract void onSpeechToTxtResult(List<String> results);

    public abstract void initSubOnCreate();

    @Override
    public void doOnCreate() {
        // Touch exploration is read only when accessibility is enabled; otherwise the flag stays
        // false.
        AccessibilityManager mAccessibilityManager = (AccessibilityManager) getSystemService(ACCESSIBILITY_SERVICE);
        boolean mIsScreenReaderOn = false;
        if (mAccessibilityManager.isEnabled()) {
            mIsScreenReaderOn = mAccessibilityManager.isTouchExplorationEnabled();
        }
        openTalkBack = mIsScreenReaderOn;
        // Subclass setup runs before the engines are created; onTTSReady fires later, from the
        // asynchronous init callback.
        initSubOnCreate();
        restartAll();
    }

    /**
     * Builds a new TTS engine and a new recognizer; this is how working engines are obtained again
     * after onStop has destroyed them.
     */
    public void restartAll() {
        createLanguageTTS();
        initSpeechRecognizer();
    }

    @Override
    protected ArrayList<String> getRequiredPermissions() {
        ArrayList<String> list = new ArrayList<>();
        list.add(Manifest.permission.VIBRATE);
        return list;
    }

    private void createLanguageTTS() {
        tts = null;
        if (tts == null) {
            // The engine initializes asynchronously, so callers should wait for onTTSReady before
            // speaking.
            tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    // Until init succeeds, isSpeakInit stays false and onTTSReady is never called.
                    // The language changes when Chinese is at least LANG_AVAILABLE; any other
                    // result keeps the engine's default.
                    if (status == TextToSpeech.SUCCESS) {
                        isSpeakInit = true;
                        Locale locale = Locale.CHINESE;
                        int result = tts.isLanguageAvailable(locale);
                        if (result >= TextToSpeech.LANG_AVAILABLE) {
                            tts.setLanguage(locale);
                        }
                        // Pitch and rate are set to 1.0 whichever language was chosen.
                        tts.setPitch(1.0f);
                        tts.setSpeechRate(1.0f);

                        // Progress callbacks arrive off the main thread, which is why onDone posts
                        // to the UI thread before touching the recognizer.
                        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                            @Override
                            public void onStart(String s) {
                                LogUtil.i("myLog", "onStart");
                            }

                            @Override
                            public void onDone(String s) {
                                LogUtil.i("myLog", "onDone");
                                // Start listening once the spoken prompt has finished
                                if (speakSomeThing) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            startSpeakToText();
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onError(String s) {
                                LogUtil.i("myLog", "onError");
                            }
                        });

                        onTTSReady();
                    }
                }
            });
        }
    }

    /**
     * QUEUE_FLUSH drops any queued or playing utterance, so only the latest prompt is heard. The
     * same utterance id is used every time, so onDone cannot tell prompts apart; the
     * speakSomeThing flag stored first decides whether listening follows.
     */
    public void speak(String txt, boolean speakSomeThing) {
        this.speakSomeThing = speakSomeThing;
        // API 21 added the overload that takes a Bundle and an id; older releases take the id
        // inside a HashMap.
        if (Build.VERSION.SDK_INT >= 21) {
            Bundle params = new Bundle();
            params.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "UniqueID");
            tts.speak(txt, TextToSpeech.QUEUE_FLUSH, params, "UniqueID");
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "UniqueID");
            tts.speak(txt, TextToSpeech.QUEUE_FLUSH, params);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Both engines are released here, and restartAll must run before they are used again.
        mRecognizer.destroy();
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
    }

    private void initSpeechRecognizer() {
        mRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
        mRecognizer.setRecognitionListener(this);
    }

    /**
     * Same transition as the click handler's start from none; it is used after a prompt finishes
     * speaking.
     */
    public void startSpeakToText() {
        start();
        onSpeechRecognizerBtTxt("取消");
        status = STATUS_WaitingReady;
    }

    private void start() {
        promptSpeechInput();
    }

    private void stop() {
        mRecognizer.stopListening();
    }

    private void cancel() {
        mRecognizer.cancel();
        // Status becomes none even if no session was active.
        status = STATUS_None;
    }

    /**
     * Uses the free-form model with the device's default locale and partial results turned on.
     * Recognition therefore follows the device locale, while TTS prefers Chinese.
     */
    private void promptSpeechInput() {
        mStartTime = System.currentTimeMillis();
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "go");
        intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
        mRecognizer.startListening(intent);
    }

    @Override
    public Resources getResources() {
        // Returns resources from the base context rather than through the activity's own
        // getResources chain.
        return getBaseContext().getResources();
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
        LogUtil.i(VIBaseActivity.class, "onReadyForSpeech");
        status = STATUS_Ready;
        print("準備完成");
    }

    @Override
    public void onBeginningOfSpeech() {
        LogUtil.i(VIBaseActivity.class, "onBeginningOfSpeech");
        onSpeechRecognizerBtTxt("說完了");
        print("開始錄音");
        // From here a click stops listening instead of cancelling, and onEndOfSpeech later moves
        // the stage on to recognition.
        status = STATUS_Speaking;
    }

    @Override
    public void onRmsChanged(float rmsdB) {
        LogUtil.i(VIBaseActivity.class, "onRmsChanged: " + rmsdB);
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
        LogUtil.i(VIBaseActivity.class, "onEndOfSpeech");
        onSpeechRecognizerBtTxt("辨識中");
        print("開始辨識");
        status = STATUS_Recognition;
    }

    @Override
    public void onError(int errorCode) {
        String errorMessage = getErrorMsg(errorCode);
        LogUtil.i(VIBaseActivity.class, "error code: " + errorCode + " msg: " + errorMessage);
        // Any error, including no match or a timeout, returns the button and status to the idle
        // stage.
        onSpeechRecognizerBtTxt("開始");
        status = STATUS_None;
    }

    @Override
    public void onResults(Bundle bundle) {
        String resultsString = bundle.toString();
        LogUtil.i(VIBaseActivity.class, "onResults: " + resultsString);
        Gson ngson = new Gson();

        dump(bundle);

        onSpeechRecognizerBtTxt("開始");
        // Status and label return to idle, and stopListening is called before results are
        // delivered, so the subclass sees an idle state.
        status = STATUS_None;
        stop();

        ArrayList<String> results = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);

        // Only a non-empty list reaches the subclass; an empty or absent one leaves the activity
        // idle with no callback.
        if (results != null && results.size() > 0) {
            print("翻譯最後結果: " + ngson.toJson(results));
            onSpeechToTxtResult(results);
        }
    }

    @Override
    public void onPartialResults(Bundle bundle) {
        String partialResults = bundle.toString();
        LogUtil.i(VIBaseActivity.class, "partialResults: " + partialResults);
        dump(bundle);

        // Partial text is read from the unstable-text key and only its first entry is logged;
        // partial results never reach the subclass.
        ArrayList<String> results = bundle.getStringArrayList("android.speech.extra.UNSTABLE_TEXT");
        if (results != null && results.size() > 0) {
            String result = results.get(0);
            print("翻譯部分結果: " + result);
        }
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
        String paramsString = params.toString();
        LogUtil.i(VIBaseActivity.class, "type: " + eventType + "params: " + paramsString);
        dump(params);
    }

    /**
     * Posts to the UI thread and logs the time since listening began; for example, a start at
     * 10000 ms and a message at 10450 ms logs 450ms.
     */
    private void print(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                long l = System.currentTimeMillis() - mStartTime;
                LogUtil.i("SpeekToText", "---- " + l + "ms ---- " + msg);
            }
        });
    }

    /**
     * Logs each key, value and value class of the bundle; a null bundle is skipped.
     */
    private void dump(@Nullable Bundle bundle) {
        if (bundle == null) {
            return;
        }

        String paramsString = bundle.toString();
        LogUtil.i(VIBaseActivity.class, "--- dumping " + paramsString);

        for (String key : bundle.keySet()) {
            Object v = bundle.get(key);
            String vString = v.toString();
            LogUtil.i(VIBaseActivity.class, String.format("%s %s (%s)", key, vString, v.getClass().getName()));
        }
    }

    /**
     * Maps SpeechRecognizer error codes to English text for logging; any unlisted code yields the
     * unknown-error text.
     */
    public static String getErrorMsg(int error_code) {
        switch (error_code) {
            case SpeechRecognizer.ERROR_AUDIO:
                return "Audio recording error.";
            case SpeechRecognizer.ERROR_CLIENT:
                return "Other client side errors.";
            case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
                return "Insufficient permissions.";
            case SpeechRecognizer.ERROR_NETWORK:
                return "Other network related errors.";
            case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                return "Network operation timed out.";
            case SpeechRecognizer.ERROR_NO_MATCH:
                return "No recognition result matched.";
            case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                return "RecognitionService busy.";
            case SpeechRecognizer.ERROR_SERVER:
                return "Server sends error status.";
            case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                return "No speech input.";
            default:
                return "Unknown error.";
        }
    }
}
