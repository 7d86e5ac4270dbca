/*
 * Base activity that pairs text-to-speech output with the platform speech recognizer for screens
 * that both talk and listen. doOnCreate reads the TalkBack state and the system speech rate, runs
 * the subclass setup, then builds a new TextToSpeech and SpeechRecognizer through restartAll. A
 * private status value moves None → WaitingReady → Ready → Speaking → Recognition and back to
 * None. Both the shared button listener and the recognizer callbacks implemented here drive that
 * status. Subclasses receive button label changes and final candidate lists, and calling speak
 * with true makes the end of an utterance start listening.
 */
package tms.tw.governmentcase.taipeitranwell.base;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.provider.Settings;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

import com.google.gson.Gson;
import com.draranix.base.base.BaseGetLocationActivity;
import com.draranix.base.util.LogUtil;
import com.draranix.base.verify.VerifyDeviceModImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import tms.tw.governmentcase.taipeitranwell.vim.util.custom_dialog.CustomDialogUtil;

public abstract class VIBaseActivity extends BaseGetLocationActivity implements RecognitionListener {

    /**
     * Created in initSpeechRecognizer and destroyed in onStop; start, stop and cancel all act on
     * this instance, so it must exist before any of them runs.
     */
    private SpeechRecognizer mRecognizer;
    /**
     * Reset at every listening start; print logs each step as milliseconds since then, so a stamp
     * of 1000 and a log at 1750 shows "750ms".
     */
    private long mStartTime;

    /**
     * Set once in doOnCreate, true only when accessibility is on and touch exploration is active;
     * it is not refreshed if TalkBack is toggled later.
     */
    public boolean openTalkBack = false;
    /**
     * System default rate divided by 100, so a stored 150 gives 1.5 and 100 gives normal speed; it
     * falls back to 1 when the setting cannot be read.
     */
    private float speechRate = 1.0f;
    /**
     * True from onResume to onPause. The screens' poll timers restart only while it is set, so a
     * reply that arrives after the screen has left does not start polling again.
     */
    protected boolean isScreenResumed;
    /**
     * Shared handler for the talk button: it first silences any speech, then acts on the current
     * status and reports the next label to the subclass.
     */
    public View.OnClickListener speechRecognizerListener = view -> {
        try {
            // An exception here is swallowed so the press still advances the state machine.
            VIBaseActivity.this.tts.stop();
        } catch (Exception e) {
        }
        switch (VIBaseActivity.this.status) {
            case STATUS_None:
                start();
                onSpeechRecognizerBtTxt("取消");
                status = STATUS_WaitingReady;
                break;
            case STATUS_WaitingReady:
                cancel();
                status = STATUS_None;
                onSpeechRecognizerBtTxt("開始");
                break;
            // Nothing has been heard yet, so the session is cancelled rather than stopped.
            case STATUS_Ready:

                cancel();
                status = STATUS_None;
                onSpeechRecognizerBtTxt("開始");
                break;
            // stopListening ends capture but still lets the recognizer deliver onResults, unlike
            // cancel, which drops the session.
            case STATUS_Speaking:
                stop();
                status = STATUS_Recognition;
                onSpeechRecognizerBtTxt("辨識中");
                break;
            case STATUS_Recognition:
                cancel();
                status = STATUS_None;
                onSpeechRecognizerBtTxt("開始");
                break;
        }
    };

    /**
     * Set true once the engine initialises successfully.
     */
    boolean isSpeakInit = false;

    @Override
    protected int getContentViewId() {
        return setContentViewId();
    }

    /**
     * Replaces the engine and recognizer with new instances; doOnCreate calls it after the
     * subclass setup.
     */
    public void restartAll(){
        createLanguageTTS();
        initSpeechRecognizer();
    }
    abstract protected int setContentViewId();

    @Override
    public void doOnCreate() {
        AccessibilityManager am = (AccessibilityManager) getSystemService(Context.ACCESSIBILITY_SERVICE);
        openTalkBack = am.isEnabled() && am.isTouchExplorationEnabled();

        try {
            // The setting is stored in hundredths; getInt throws when it was never set, and the
            // catch turns that into normal speed.
            int defaultRate = Settings.Secure.getInt(getContentResolver(), Settings.Secure.TTS_DEFAULT_RATE);
            speechRate = defaultRate / 100.0f;
            LogUtil.e("iisi", "speechRate:" + speechRate);
        } catch (Exception e) {
            e.printStackTrace();
            speechRate = 1;
        }
        // Subclass setup runs before the engine and recognizer exist, so it must not speak or
        // listen; onTTSReady signals when speaking becomes possible.
        initSubOnCreate();
        restartAll();
    }

    public abstract void initSubOnCreate();


    public TextToSpeech tts;

    @Override
    protected ArrayList<String> getRequiredPermissions() {
        // The parent's list is computed but not merged, so only VIBRATE is requested here.
        super.getRequiredPermissions();

        ArrayList<String> required = new ArrayList<>();
        required.add(Manifest.permission.VIBRATE);

        return required;
    }

    /**
     * Engine start-up is asynchronous: onInit runs later, and only on SUCCESS are the language,
     * pitch, rate and progress listener set and onTTSReady called. On failure the subclass never
     * hears back.
     */
    private void createLanguageTTS() {
        tts = null;
        tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    isSpeakInit = true;
                    Locale loc = Locale.CHINESE;
                    // Chinese is applied only when the engine reports it as at least
                    // LANG_AVAILABLE. Otherwise the engine's default language stays.
                    if (tts.isLanguageAvailable(loc) >= TextToSpeech.LANG_AVAILABLE) {
                        tts.setLanguage(loc);
                    }
                    tts.setPitch(1.0f);
                    tts.setSpeechRate(speechRate);
                    tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                        @Override
                        public void onStart(String utteranceId) {
                            LogUtil.i("myLog", "onStart");

                        }

                        @Override
                        public void onDone(String utteranceId) {
                            LogUtil.i("myLog", "onDone");
                            // After speaking, start listening if the caller asked for it
                            if (speakSomeThing) {
                                // Progress callbacks arrive off the main thread, while the
                                // recognizer must be driven from the main thread, hence the hop.
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        startSpeakToText();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onError(String utteranceId) {
                            LogUtil.i("myLog", "onError");
                        }
                    });
                    onTTSReady();
                }
            }
        });

    }

    abstract protected void onTTSReady();

    /**
     * Read when an utterance finishes; each speak call overwrites it, so only the latest call
     * decides whether listening follows.
     */
    boolean speakSomeThing = false;

    /**
     * QUEUE_FLUSH drops anything still queued or speaking; every utterance shares one fixed id,
     * and onDone checks the flag rather than the id.
     */
    public void speak(String txt, boolean speakNextThing) {
        this.speakSomeThing = speakNextThing;
        Bundle myHashRenderBundle = new Bundle();
        myHashRenderBundle.putString("utteranceId", "UniqueID");
        tts.speak(txt, TextToSpeech.QUEUE_FLUSH, myHashRenderBundle, "UniqueID");
    }

    @Override
    protected void onResume() {
        super.onResume();
        isScreenResumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isScreenResumed = false;
    }

    /**
     * Releases both the recognizer and the engine; they stay unusable until restartAll builds new
     * ones.
     */
    @Override
    protected void onStop() {
        super.onStop();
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
     * Same transition as pressing the button from None, used by onDone to begin listening right
     * after speech ends.
     */
    public void startSpeakToText() {
        start();
        onSpeechRecognizerBtTxt("取消");
        status = STATUS_WaitingReady;
    }

    /**
     * The recognizer callbacks keep status in step with the session, so the next button press
     * takes the right branch.
     */
    @Override
    public void onReadyForSpeech(Bundle bundle) {
        LogUtil.i(VIBaseActivity.class, "onReadyForSpeech");
        status = STATUS_Ready;
        print("準備完成");
    }

    @Override
    public void onBeginningOfSpeech() {
        LogUtil.i(VIBaseActivity.class, "onBeginningOfSpeech");
        onSpeechRecognizerBtTxt("說完了");
        print("開始錄音");
        status = STATUS_Speaking;
    }

    @Override
    public void onRmsChanged(float v) {
        LogUtil.i(VIBaseActivity.class, "onRmsChanged: " + v);
    }

    @Override
    public void onBufferReceived(byte[] bytes) {

    }

    @Override
    public void onEndOfSpeech() {
        LogUtil.i(VIBaseActivity.class, "onEndOfSpeech");
        onSpeechRecognizerBtTxt("辨識中");
        print("開始辨識");
        status = STATUS_Recognition;
    }

    /**
     * Any error resets to None and the start label, so the next press begins a new session; the
     * message is only logged.
     */
    @Override
    public void onError(int i) {
        String errorMessage = VIBaseActivity.getErrorMsg(i);
        LogUtil.i(VIBaseActivity.class, "error code: " + i + " msg: " + errorMessage);
        onSpeechRecognizerBtTxt("開始");
        status = STATUS_None;

    }

    /**
     * Final results move the state back to None before the candidates reach the subclass, which is
     * called only when the list is non-empty, with candidates in recognizer order.
     */
    @Override
    public void onResults(Bundle bundle) {
        String message = bundle.toString();
        LogUtil.i(VIBaseActivity.class, "onResults: " + message);
        Gson gson = new Gson();
        dump(bundle);
        onSpeechRecognizerBtTxt("開始");
        status = STATUS_None;
        stop();
        ArrayList<String> feedback = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        if (feedback.size() > 0) {
            print("翻譯最後結果: " + gson.toJson(feedback));
            onSpeechToTxtResult(feedback);
        }
    }

    /**
     * Partial text is only logged, using the first unstable-text entry when present.
     */
    @Override
    public void onPartialResults(Bundle bundle) {
        String message = bundle.toString();
        LogUtil.i(VIBaseActivity.class, "partialResults: " + message);
        dump(bundle);
        ArrayList<String> partial = bundle.getStringArrayList("android.speech.extra.UNSTABLE_TEXT");
        if (partial != null && partial.size() > 0) {
            print("翻譯部分結果: " + partial.get(0));
        }
    }

    @Override
    public void onEvent(int i, Bundle bundle) {
        String message = bundle.toString();
        LogUtil.i(VIBaseActivity.class, "type: "  + i + "params: " + message);
        dump(bundle);
    }

    private void start() {
        promptSpeechInput();
    }

    private void stop() {
        mRecognizer.stopListening();
    }

    /**
     * Drops the session without results and returns status to None.
     */
    private void cancel() {
        mRecognizer.cancel();
        status = STATUS_None;
    }

    /**
     * Asks for free-form recognition in the device default locale, not the Chinese locale chosen
     * for speech, with partial results turned on.
     */
    private void promptSpeechInput() {
        mStartTime = System.currentTimeMillis();
        Intent i = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        i.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        i.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        i.putExtra(RecognizerIntent.EXTRA_PROMPT, "go");
        i.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS,true);
        mRecognizer.startListening(i);
    }

    protected abstract void onSpeechRecognizerBtTxt(String txt);

    protected abstract void onSpeechToTxtResult(List<String> result);

    /**
     * Posted to the UI thread, where the elapsed milliseconds since mStartTime are computed and
     * logged.
     */
    private void print(final String msg) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.i("SpeekToText", "---- " + (System.currentTimeMillis() - mStartTime) + "ms ---- " + msg);
            }
        });
    }

    /**
     * Logs every key with its value and value class; a null bundle logs nothing.
     */
    private void dump(Bundle bundle) {
        if (bundle == null) {
            return;
        }

        String message = bundle.toString();
        LogUtil.i(VIBaseActivity.class, "--- dumping " + message);
        for (String key: bundle.keySet()) {
            Object o = bundle.get(key);
            LogUtil.i(VIBaseActivity.class, String.format("%s %s (%s)", key, o.toString(), o.getClass().getName()));
        }
    }

    /**
     * Maps SpeechRecognizer error codes to English text; any code not listed returns "Unknown
     * error.".
     */
    public static String getErrorMsg(int error) {
        switch (error) {
            // network related errors
            case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                return "Network operation timed out.";
            case SpeechRecognizer.ERROR_NETWORK:
                return "Other network related errors.";

            // recording, server and client errors
            case SpeechRecognizer.ERROR_AUDIO:
                return "Audio recording error.";
            case SpeechRecognizer.ERROR_SERVER:
                return "Server sends error status.";
            case SpeechRecognizer.ERROR_CLIENT:
                return "Other client side errors.";

            // speech input and recognizer errors
            case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                return "No speech input.";
            case SpeechRecognizer.ERROR_NO_MATCH:
                return "No recognition result matched.";
            case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                return "RecognitionService busy.";
            case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
                return "Insufficient permissions.";
        }
        return "Unknown error.";
    }

    /**
     * One-button dialog with a close label; both click handlers are empty.
     */
    protected void showError(String infoMessage){
        CustomDialogUtil dialog  = new CustomDialogUtil(1, null, infoMessage, null
                , "關閉", new CustomDialogUtil.OnItemClickListener() {
            @Override
            public void OnPositiveClick() {

            }
            @Override
            public void OnNegativeClick() {
            }
        });
        dialog.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * Returns the device network check result unchanged.
     */
    protected boolean checkNetworkEnabled() {
        VerifyDeviceModImpl mVerify = new VerifyDeviceModImpl();
        if (!mVerify.isOpenNetwork(this)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public Resources getResources() {
        return super.getOriginalResources();
    }

    // STATUS
    public static final int STATUS_None = 0;
    public static final int STATUS_WaitingReady = 2;
    public static final int STATUS_Ready = 3;
    public static final int STATUS_Speaking = 4;
    public static final int STATUS_Recognition = 5;
    /**
     * Starts at STATUS_None and is written by the button listener, startSpeakToText, cancel and
     * the ready, beginning, end, error and result callbacks.
     */
    private int status = 0;

}
