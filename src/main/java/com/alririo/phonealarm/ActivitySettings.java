/*
 * Runs the alarm's settings screen. It shows a spinner overlay while a full-screen Facebook ad
 * loads, places a native ad into a container, and reflects the stored sound, timer, vibration,
 * PIN-lock and trigger-text settings in its views. Taps write changes back to the default
 * SharedPreferences held in share. Setting up a PIN chains three dialogs: security question, then
 * pin_dialog, then confirm_pin_dialog, which stores LOCK_PIN_CODE, COUNTER and PASSWORD_ON. The
 * reset, forgot-PIN and change-question paths first check the stored PIN or answer. The dialogs
 * pass values through static fields of LittlePrincessHelper.
 */
package com.alririo.phonealarm;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.github.johnpersano.supertoasts.library.SuperToast;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.kaopiz.kprogresshud.KProgressHUD;

public class ActivitySettings extends Activity {
	AdRequest interstial_adRequest, banner_adRequest;
	AdView admob_banner_view;
	InterstitialAd admob_interstitial;
	/**
	 * Each field holds the most recent dialog of its kind. The listeners dismiss a dialog through
	 * its field, so every call to a builder method replaces the previous instance.
	 */
	Dialog security_dialog, change_text_dialog, confirm_pin_dialog, reset_pin_dialog, forget_pin_dialog, verify_pin_dialog, new_security_dialog, sec_verify_pin_dialog;
	Dialog pin_dialog;
	EditText et_txt_first_pin, et_txt_sec_pin, et_check_pin, et_sec_user_pin, et_user_pin, et_sec_ans, et_user_ans, et_ch_text, et_new_sec_ans;
	Button btn_save, btn_confirm, btn_reset, btn_next, btn_done, btn_forget, btn_verify, btn_check, btn_new_security;
	Spinner sp_question, sp_new_question;
	private String[] que;
	String[] sounds, timer;
	SharedPreferences share;
	SharedPreferences.Editor editor;
	ImageView sound_btn, set_pin, cb_pin, set_vibration, reset_pin, time_btn, cb_vibe, forget_pin, ch_que_btn, set_text;
	CustomSpinner set_timer, sound_sp;
	/**
	 * PASSWORD_ON mirrors the stored "PASSWORD_ON" int, where 1 means the lock is on and any other
	 * value is treated as off. The click handlers set pin_val to 1 exactly when the stored value
	 * is 0.
	 */
	int PASSWORD_ON, pin_check = 0, pin_val = 0;
	boolean vibe;
	String war_text;
	RelativeLayout security_layout, ch_que_layout;
	TextView txt_que, title_text;
	private NativeAd nativeAd, nativeAdone;
	private com.facebook.ads.InterstitialAd interstitialAd;
	/**
	 * Created in setview and shown by showpop. It is dismissed when the interstitial loads, fails
	 * or is displayed, and the user can also cancel it.
	 */
	KProgressHUD hud;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before setview, because every findViewById call there depends on
		// it.
		setContentView(R.layout.activity_settings);
		setview();
	}

	void setview() {
		 // hud is built before showpop runs because showpop calls hud.show() straight away.
		 hud = KProgressHUD.create(this)
         .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
         .setLabel("Display Ads")

         .setCancellable(true)
         .setAnimationSpeed(2)
         .setDimAmount(0.5f);
		showpop();
		
		nativeAd = new NativeAd(this, "YOUR_NATIVE_PLACEMENT_ID");

		// The native ad's view is only inflated in onAdLoaded. If loading fails,
		// native_ad_container stays as the layout defines it.
		nativeAd.setAdListener(new AdListener() {
			@Override
			public void onError(Ad ad, AdError error) {
				// Ad error callback
			}

			@Override
			public void onAdLoaded(Ad ad) {
				// Ad loaded callback
				// Inflate Native Ad into Container
				View nativeAdView = NativeAdView.render(
						ActivitySettings.this, nativeAd,
						NativeAdView.Type.HEIGHT_100);
				LinearLayout nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
				nativeAdContainer.addView(nativeAdView);
			}

			@Override
			public void onAdClicked(Ad ad) {
				// Ad clicked callback
			}

			@Override
			public void onLoggingImpression(Ad ad) {
				// Ad impression logged callback
			}
		});
		nativeAd.loadAd();
		// share is assigned only here. Every listener, dialog and onResume read through it, so
		// setview must run in onCreate before any of them.
		share = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		// A COUNTER of 0 means no PIN has been created yet. confirm_pin_dialog writes COUNTER as 1
		// once a PIN is saved.
		LittlePrincessHelper.COUNTER = PreferencesValue.getSelectInt("COUNTER",
				this);
		set_pin = (ImageView) findViewById(R.id.set_pin);
		security_layout = (RelativeLayout) findViewById(R.id.security_layout);
		ch_que_layout = (RelativeLayout) findViewById(R.id.ch_que_layout);
		forget_pin = (ImageView) findViewById(R.id.forget_pin);
		reset_pin = (ImageView) findViewById(R.id.reset_pin);
		sound_btn = (ImageView) findViewById(R.id.sound_btn);
		ch_que_btn = (ImageView) findViewById(R.id.ch_que_btn);
		time_btn = (ImageView) findViewById(R.id.time_btn);
		set_vibration = (ImageView) findViewById(R.id.set_vibration);
		cb_pin = (ImageView) findViewById(R.id.cb_pin);
		cb_vibe = (ImageView) findViewById(R.id.cb_vibe);
		et_ch_text = (EditText) findViewById(R.id.et_ch_text);

		set_timer = (CustomSpinner) findViewById(R.id.set_timer);
		// Initialize the Sound Array and timer array and add it to the sound
		// Spinner..
		sound_sp = (CustomSpinner) findViewById(R.id.set_sound);
		// The stored SOUND and TIMER values are one less than the spinner positions. Saving uses
		// position minus one and restoring uses saved value plus one, as the spinners appear to
		// carry a hint entry first.
		sounds = getResources().getStringArray(R.array.sound_list);
		sound_sp.initializeStringValues(sounds,
				getString(R.string.color_spinner_hint));
		timer = getResources().getStringArray(R.array.start_timer_list);
		set_timer.initializeStringValues(timer,
				getString(R.string.timer_spinner_hint));
		PASSWORD_ON = share.getInt("PASSWORD_ON", 0);
		vibe = PreferencesValue.getbooleanOn("VIBRATOR", this);
		if (vibe) {
			cb_vibe.setBackgroundResource(R.drawable.tick_on);
			set_vibration.setBackgroundResource(R.drawable.vibration);
		} else {
			cb_vibe.setBackgroundResource(R.drawable.tick_off);
			set_vibration.setBackgroundResource(R.drawable.vibration_off);
		}
		LittlePrincessHelper.sound_pos = share.getInt("SOUND", 0);
		LittlePrincessHelper.timer_pos = share.getInt("TIMER", 0);
		// Without a PIN, the checkbox is disabled and the reset-PIN and change-question layouts
		// are hidden. These layouts are only re-evaluated when setview runs again.
		if (LittlePrincessHelper.COUNTER == 0) {
			cb_pin.setEnabled(false);
			security_layout.setVisibility(View.GONE);
			ch_que_layout.setVisibility(View.GONE);
		} else {
			cb_pin.setEnabled(true);
			ch_que_layout.setVisibility(View.VISIBLE);
			security_layout.setVisibility(View.VISIBLE);
		}
		// Any stored value other than 1 shows the off icons.
		if (PASSWORD_ON != 1) {
			cb_pin.setBackgroundResource(R.drawable.tick_off);
			set_pin.setBackgroundResource(R.drawable.pinlock_off);
		} else {
			cb_pin.setBackgroundResource(R.drawable.tick_on);
			set_pin.setBackgroundResource(R.drawable.pinlock);

		}
		// For example, a saved SOUND of 3 selects spinner position 4, and a saved TIMER of 0
		// selects position 1.
		sound_sp.setSelection(1 + LittlePrincessHelper.sound_pos);
		set_timer.setSelection(1 + LittlePrincessHelper.timer_pos);
		forget_pin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				forget_pin_dialog();
			}
		});
		ch_que_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sec_verify_pin_dialog();
			}
		});
		// Call click on sound spinner on the click of sound button on the
		// layout..
		sound_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sound_sp.performClick();
			}
		});
		time_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				set_timer.performClick();
			}
		});
		// Reset Pin on PIn Security Layout..
		reset_pin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reset_pin_dialog();
			}
		});

		// SOUND SPINNER ON SOUND LAYOUT...
		sound_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
				// Selecting the hint entry saves nothing and leaves the previous preference in
				// place.
				if (parent.getSelectedItem().equals(getString(R.string.color_spinner_hint))) {
					onNothingSelected(parent);
					return;
				}
				// From here on, sound_pos holds the raw spinner position and not the saved index
				// it held after loading.
				LittlePrincessHelper.sound_pos = parent.getSelectedItemPosition();
				// Position 11 is saved as 10. The audio list screen opens only when 10 is not
				// already stored, because this check reads SOUND before the new value is written
				// below. For example, with SOUND 3, picking position 11 opens ActivityAudioList
				// and then saves 10.
				if (LittlePrincessHelper.sound_pos == 11 && share.getInt("SOUND", 0) != 10) {
					startActivity(new Intent(ActivitySettings.this, ActivityAudioList.class));
				}
				editor = share.edit();
				editor.putInt("SOUND", LittlePrincessHelper.sound_pos - 1);

				// commit writes synchronously, so the value is already stored if ActivityAudioList
				// reads SOUND.
				editor.commit();
			}

			public void onNothingSelected(AdapterView<?> arg0) {

			}

		});
		// TIMER SPINNER ON TIMER LAYOUT...
		set_timer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
				if (parent.getSelectedItem().equals(getString(R.string.timer_spinner_hint))) {
					onNothingSelected(parent);
					return;
				}
				// This local variable shadows the helper field, so LittlePrincessHelper.timer_pos
				// keeps the value loaded in setview.
				int timer_pos = parent.getSelectedItemPosition();
				editor = share.edit();
				editor.putInt("TIMER", timer_pos - 1);
				editor.commit();
			}

			public void onNothingSelected(AdapterView<?> arg0) {

			}

		});
		set_pin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// COUNTER COUNT THE FIRST CLICK AND CALL THE SECURITY
				// DIALOG..
				PASSWORD_ON = share.getInt("PASSWORD_ON", 0);
				if (PASSWORD_ON == 0) {
					pin_val = 1;
				} else {
					pin_val = 0;
				}
				// When the lock is already on, a tap on the lock icon does nothing.
				if (pin_val != 1) {
					return;
				}
				// With no PIN yet, the icons switch to on before the setup chain starts.
				// Cancelling security_dialog switches them back. With a PIN and the lock off, the
				// icon is disabled for the rest of this activity's life.
				if (LittlePrincessHelper.COUNTER == 0) {
					cb_pin.setBackgroundResource(R.drawable.tick_on);
					set_pin.setBackgroundResource(R.drawable.pinlock);
					security_dialog();
				} else {
					set_pin.setEnabled(false);

				}
			}
		});
		cb_pin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// COUNTER COUNT THE FIRST CLICK AND CALL THE SECURITY
				// DIALOG..
				PASSWORD_ON = share.getInt("PASSWORD_ON", 0);
				if (PASSWORD_ON == 0) {
					pin_val = 1;
				} else {
					pin_val = 0;
				}

				// Turning the lock off requires the PIN through verify_pin_dialog. When the lock
				// is off, it is turned on directly, with the icons updated and PASSWORD_ON stored
				// as 1 without a dialog.
				if (pin_val != 1) {
					verify_pin_dialog();
				} else {
					if (LittlePrincessHelper.COUNTER == 0) {
						cb_pin.setBackgroundResource(R.drawable.tick_on);
						set_pin.setBackgroundResource(R.drawable.pinlock);
						editor = share.edit();
						editor.putInt("PASSWORD_ON", 1);
						editor.commit();
					} else if (pin_val == 1) {
						cb_pin.setBackgroundResource(R.drawable.tick_on);
						set_pin.setBackgroundResource(R.drawable.pinlock);
						editor = share.edit();
						editor.putInt("PASSWORD_ON", 1);
						editor.commit();
					} else {
						verify_pin_dialog();
						editor = share.edit();
						editor.putInt("PASSWORD_ON", 0);
						editor.commit();
					}
				}
			}
		});
		set_vibration.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both vibration views run the same toggle. Each reads the stored VIBRATOR flag,
				// flips it, updates both icons and writes it back, so the two views stay in step.
				vibe = PreferencesValue.getbooleanOn("VIBRATOR", ActivitySettings.this);
				if (vibe) {
					cb_vibe.setBackgroundResource(R.drawable.tick_off);
					set_vibration.setBackgroundResource(R.drawable.vibration_off);
					vibe = false;
				} else {
					cb_vibe.setBackgroundResource(R.drawable.tick_on);
					set_vibration.setBackgroundResource(R.drawable.vibration);
					vibe = true;
				}
				PreferencesValue.setbooleanOff("VIBRATOR", vibe, ActivitySettings.this);
			}
		});
		cb_vibe.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				vibe = PreferencesValue.getbooleanOn("VIBRATOR", ActivitySettings.this);
				if (vibe) {
					cb_vibe.setBackgroundResource(R.drawable.tick_off);
					set_vibration.setBackgroundResource(R.drawable.vibration_off);
					vibe = false;
				} else {
					cb_vibe.setBackgroundResource(R.drawable.tick_on);
					set_vibration.setBackgroundResource(R.drawable.vibration);
					vibe = true;
				}
				PreferencesValue.setbooleanOff("VIBRATOR", vibe, ActivitySettings.this);
			}
		});
	}

	void verify_pin_dialog() {
		// Asks for the current PIN so the lock can be switched off. A correct PIN stores
		// PASSWORD_ON 0 and "ON" false, while cancelling keeps the lock on.
		verify_pin_dialog = new Dialog(this, R.style.TransparentBackground);
		verify_pin_dialog.setContentView(R.layout.pin_check_dialog);
		verify_pin_dialog.setCanceledOnTouchOutside(false);
		et_user_pin = (EditText) verify_pin_dialog.findViewById(R.id.et_txt_sec_pin);
		btn_check = (Button) verify_pin_dialog.findViewById(R.id.btn_verify);

		btn_check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				LittlePrincessHelper.user_pin = et_user_pin.getText().toString();
				// The four-character filter is installed only when the button is tapped, so it
				// limits typing after the first tap. The text already read on this tap is not
				// shortened.
				et_user_pin.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });
				// The match is tested first, so the empty and too-short messages only appear for
				// input that does not match. If no PIN is stored, the current sec_pin value is the
				// fallback compared against.
				if (LittlePrincessHelper.user_pin.equals(share.getString("LOCK_PIN_CODE", LittlePrincessHelper.sec_pin))) {

					PreferencesValue.setbooleanOff("ON", false, ActivitySettings.this);
					editor = share.edit();
					editor.putInt("PASSWORD_ON", 0);
					editor.commit();
					set_pin.setBackgroundResource(R.drawable.pinlock_off);
					cb_pin.setBackgroundResource(R.drawable.tick_off);
					showSuperToast("PIN Deativated");
					verify_pin_dialog.dismiss();
				} else if (LittlePrincessHelper.user_pin.trim().length() == 0) {
					showSuperToast("Please Enter the PIN");
				} else if (LittlePrincessHelper.user_pin.trim().length() < 4) {
					showSuperToast("PIN Must be atleast 4 Characters, try again");
				} else {
					showSuperToast("Wrong PIN entered.");
				}

			}
		});
		// Backing out (outside touches are ignored) rewrites PASSWORD_ON as 1 and restores the on
		// icons, so leaving this dialog never switches the lock off.
		verify_pin_dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				editor = share.edit();
				cb_pin.setBackgroundResource(R.drawable.tick_on);
				set_pin.setBackgroundResource(R.drawable.pinlock);
				editor.putInt("PASSWORD_ON", 1);
				editor.commit();
			}
		});
		verify_pin_dialog.show();
	}

	// Security Dailog..........
	void security_dialog() {
		// The first step of PIN setup asks for a security question and answer, saves them, then
		// moves on to pin_dialog.
		security_dialog = new Dialog(this, R.style.TransparentBackground);
		security_dialog.setContentView(R.layout.security_dialog);
		security_dialog.setCanceledOnTouchOutside(false);
		sp_question = (Spinner) security_dialog.findViewById(R.id.sp_question);
		et_sec_ans = (EditText) security_dialog.findViewById(R.id.et_txt_sec_ans);
		btn_next = (Button) security_dialog.findViewById(R.id.btn_next);
		// Spinner array for the question..
		que = getResources().getStringArray(R.array.security_que);
		ArrayAdapter<String> adapters = new ArrayAdapter<String>(ActivitySettings.this, android.R.layout.simple_spinner_item, que);
		adapters.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_question.setAdapter(adapters);
		sp_question.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The chosen question text goes into a shared static, which btn_next reads when
				// saving.
				LittlePrincessHelper.security_que = parent.getSelectedItem().toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		// Button Event on the security dailog click of the buton...
		btn_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// GETTING THE ANSWER SAVING THE QUESTION AND ANSWER U wrote
				LittlePrincessHelper.security_ans = et_sec_ans.getText().toString();
				// Only a fully empty answer is rejected. An answer made only of spaces is accepted
				// and saved as typed.
				if ("".equals(LittlePrincessHelper.security_ans)) {
					showSuperToast("Please enter the answer..");
				} else {
					editor = share.edit();
					editor.putString("SECURITY_ANS", LittlePrincessHelper.security_ans);
					editor.putString("SECURITY_QUE", LittlePrincessHelper.security_que);
					editor.commit();
					// pin_dialog opens before this dialog is dismissed. Dismissing does not invoke
					// the cancel listener, so the on icons set by the caller stay in place.
					pin_dialog();
					security_dialog.dismiss();
				}
			}
		});
		// Backing out of the question step sets the icons and PASSWORD_ON back to off.
		security_dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				cb_pin.setBackgroundResource(R.drawable.tick_off);
				set_pin.setBackgroundResource(R.drawable.pinlock_off);
				editor = share.edit();
				editor.putInt("PASSWORD_ON", 0);
				editor.commit();
			}
		});
		security_dialog.show();
	}

	void forget_pin_dialog() {
		// Shows the saved security question and compares the typed answer exactly, case-sensitive,
		// with the saved answer. A match opens pin_dialog to choose a new PIN. There is no cancel
		// listener, so backing out changes nothing.
		forget_pin_dialog = new Dialog(this, R.style.TransparentBackground);
		forget_pin_dialog.setContentView(R.layout.forget_dialog);
		forget_pin_dialog.setCanceledOnTouchOutside(false);
		txt_que = (TextView) forget_pin_dialog.findViewById(R.id.txt_que);
		et_user_ans = (EditText) forget_pin_dialog.findViewById(R.id.et_user_ans);
		btn_forget = (Button) forget_pin_dialog.findViewById(R.id.btn_forget);
		// If no question is saved, the question currently held in LittlePrincessHelper is shown.
		LittlePrincessHelper.security_que = share.getString("SECURITY_QUE", LittlePrincessHelper.security_que);
		txt_que.setText(LittlePrincessHelper.security_que);
		btn_forget.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LittlePrincessHelper.security_ans = share.getString("SECURITY_ANS", LittlePrincessHelper.security_ans);
				if (LittlePrincessHelper.security_ans.equals(et_user_ans.getText().toString())) {
					pin_dialog();
					forget_pin_dialog.dismiss();
				} else {
					showSuperToast("Answer doesn't matched..");
				}
			}
		});

		forget_pin_dialog.show();
	}

	// PIN DIALOG...
	void pin_dialog() {
		// Asks for the new PIN. A valid entry is kept in LittlePrincessHelper.first_pin and
		// confirm_pin_dialog opens. setCancelable(false) stops the back key from cancelling, so
		// the cancel listener below runs only if cancel() is called directly.
		pin_dialog = new Dialog(this, R.style.TransparentBackground);
		pin_dialog.setContentView(R.layout.pin_dialog);
		pin_dialog.setCanceledOnTouchOutside(false);
		pin_dialog.setCancelable(false);
		et_txt_first_pin = (EditText) pin_dialog.findViewById(R.id.et_txt_first_pin);
		btn_save = (Button) pin_dialog.findViewById(R.id.btn_next);
		btn_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// MAXIMUM 4 PIN CHARACHTERS ALLOWED..

				et_txt_first_pin.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });
				// TAKING DATA FROM EDITTEXT IN A STRING...
				String first_pin = et_txt_first_pin.getEditableText().toString();
				// LOWERCASE LETTERS ARE NOT ALLOWED, SHOW A TOAST ON IT
				if (first_pin.contains("a") || first_pin.contains("b") || first_pin.contains("c") || first_pin.contains("d") || first_pin.contains("e") || first_pin.contains("f") || first_pin.contains("g") || first_pin.contains("h")
						|| first_pin.contains("i") || first_pin.contains("j") || first_pin.contains("k") || first_pin.contains("l") || first_pin.contains("m") || first_pin.contains("n") || first_pin.contains("o") || first_pin.contains("p")
						|| first_pin.contains("r") || first_pin.contains("s") || first_pin.contains("t") || first_pin.contains("u") || first_pin.contains("v") || first_pin.contains("w") || first_pin.contains("q") || first_pin.contains("x")
						|| first_pin.contains("y") || first_pin.contains("z")) {
					showSuperToast("The pin only can hold numbers from 0 to 9 .. we told you this");
				} else {
					// The length checks use the trimmed text, but the untrimmed text is stored.
					// For example, "123 " trims to 3 and is rejected, while " 1234" passes and is
					// kept with its leading space.
					if (first_pin.trim().length() == 0) {
						showSuperToast("Please Enter the PIN");
					} else if (first_pin.trim().length() < 4) {
						showSuperToast("PIN Must be atleast 4 Characters, try again");
					} else {
						LittlePrincessHelper.first_pin = first_pin;
						confirm_pin_dialog();
						pin_dialog.dismiss();
					}
				}
			}
		});
		pin_dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				cb_pin.setBackgroundResource(R.drawable.tick_off);
				editor = share.edit();
				editor.putInt("PASSWORD_ON", 0);
				editor.commit();
			}
		});
		pin_dialog.show();
	}

	// Reset PIN Dailog...
	void reset_pin_dialog() {
		// Asks for the current PIN before a new one can be chosen. A match goes to pin_dialog and
		// then confirm_pin_dialog. Backing out leaves everything unchanged.
		reset_pin_dialog = new Dialog(this, R.style.TransparentBackground);
		reset_pin_dialog.setContentView(R.layout.reset_dialog);
		reset_pin_dialog.setCanceledOnTouchOutside(false);
		et_check_pin = (EditText) reset_pin_dialog.findViewById(R.id.et_check_pin);
		btn_reset = (Button) reset_pin_dialog.findViewById(R.id.btn_reset);
		btn_reset.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String reset = et_check_pin.getText().toString();
				// Maximum 4 pin characters allowed to enter..
				et_check_pin.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });
				// The first branch compares against the stored PIN, or sec_pin when none is
				// stored. The empty and short-length messages are only reached when that match
				// fails.
				if (reset.equals(share.getString("LOCK_PIN_CODE", LittlePrincessHelper.sec_pin))) {
					pin_dialog();
					reset_pin_dialog.dismiss();
				} else if (reset.trim().length() == 0) {
					showSuperToast("Please Enter the PIN");
				} else if (reset.trim().length() < 4) {
					showSuperToast("PIN Must be atleast 4 Characters, try again");
				} else {
					showSuperToast("Wrong PIN entered.");
				}
			}
		});

		reset_pin_dialog.show();
	}

	// Confirm PIN Dailog..............
	void confirm_pin_dialog() {
		// The second PIN entry must equal first_pin exactly. Only on a match are the PIN, COUNTER
		// 1 and PASSWORD_ON 1 written, in a single commit.
		confirm_pin_dialog = new Dialog(this, R.style.TransparentBackground);
		confirm_pin_dialog.setContentView(R.layout.confirm_pin_dialog);
		confirm_pin_dialog.setCanceledOnTouchOutside(false);
		confirm_pin_dialog.setCancelable(false);
		et_txt_sec_pin = (EditText) confirm_pin_dialog.findViewById(R.id.et_txt_sec_pin);
		btn_confirm = (Button) confirm_pin_dialog.findViewById(R.id.btn_conform);
		// CONFIRM Button listener..........
		btn_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// getting string from the edittext confirm pin...
				LittlePrincessHelper.sec_pin = et_txt_sec_pin.getText().toString();
				// Maximum 4 pin characters allowed to enter..
				et_txt_sec_pin.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });
				// If first pin and second pin match, the pin is stored in shared
				// preferences.......
				if (LittlePrincessHelper.first_pin.equals(LittlePrincessHelper.sec_pin)) {
					editor = share.edit();
					// The checkbox is enabled right away. The reset-PIN and question layouts stay
					// hidden until setview next reads COUNTER.
					cb_pin.setEnabled(true);
					editor.putString("LOCK_PIN_CODE", LittlePrincessHelper.sec_pin);
					editor.putInt("COUNTER", 1);
					editor.putInt("PASSWORD_ON", 1);
					editor.commit();
					showSuperToast("Pin succesfully Added..");
					// dismiss the confirm pin Dailog..
					confirm_pin_dialog.dismiss();
				} else if (LittlePrincessHelper.sec_pin.trim().length() == 0) {
					showSuperToast("Please Enter the PIN");
				} else if (LittlePrincessHelper.sec_pin.trim().length() < 4) {
					showSuperToast("PIN Must be atleast 4 Characters, try again");
				} else {
					showSuperToast("PIN doen't matched.");

				}
			}
		});
		confirm_pin_dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				cb_pin.setBackgroundResource(R.drawable.tick_off);
				set_pin.setBackgroundResource(R.drawable.pinlock_off);
				editor = share.edit();
				editor.putInt("PASSWORD_ON", 0);
				editor.commit();

			}
		});
		confirm_pin_dialog.show();
	}

	// Change TEXT ON THE TRIGGER..........
	void change_text_dialog() {
		// Lets the user edit the trigger text and saves it under TRIGGER, falling back to
		// LittlePrincessHelper.change_text when nothing is stored.
		change_text_dialog = new Dialog(this, R.style.TransparentBackground);
		change_text_dialog.setContentView(R.layout.change_text_dialog);
		change_text_dialog.setCanceledOnTouchOutside(false);
		war_text = share.getString("TRIGGER", LittlePrincessHelper.change_text);
		// This reassigns the shared et_ch_text field to the dialog's own field. change_text and
		// BackScreen read this same field later.
		et_ch_text = (EditText) change_text_dialog.findViewById(R.id.et_ch_text);
		// A field that starts empty gets the literal "Emergency Trigger". Otherwise it gets the
		// saved TRIGGER text.
		if (et_ch_text.getText().toString().equals("")) {
			et_ch_text.setText("Emergency Trigger");
		} else {
			et_ch_text.setText(war_text);
		}
		btn_done = (Button) change_text_dialog.findViewById(R.id.btn_done);
		btn_done.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LittlePrincessHelper.change_text = et_ch_text.getText().toString();
				editor = share.edit();
				editor.putString("TRIGGER", LittlePrincessHelper.change_text);
				editor.commit();
				showSuperToast("Text succesfully Added..");
				change_text_dialog.dismiss();

			}
		});
		change_text_dialog.show();
	}

	void new_security_dialog() {
		// Reuses the security_dialog layout to replace the saved question and answer only. Unlike
		// security_dialog, it does not open pin_dialog, and backing out keeps the old pair.
		new_security_dialog = new Dialog(this, R.style.TransparentBackground);
		new_security_dialog.setContentView(R.layout.security_dialog);
		new_security_dialog.setCanceledOnTouchOutside(false);
		sp_new_question = (Spinner) new_security_dialog.findViewById(R.id.sp_question);
		et_new_sec_ans = (EditText) new_security_dialog.findViewById(R.id.et_txt_sec_ans);
		btn_new_security = (Button) new_security_dialog.findViewById(R.id.btn_next);
		// Spinner array for the question..
		que = getResources().getStringArray(R.array.security_que);
		ArrayAdapter<String> adapters = new ArrayAdapter<String>(ActivitySettings.this, android.R.layout.simple_spinner_item, que);
		adapters.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_new_question.setAdapter(adapters);
		sp_new_question.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				LittlePrincessHelper.security_que = parent.getSelectedItem().toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		// Button Event on the security dailog click of the buton...
		btn_new_security.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// GETTING THE ANSWER SAVING THE QUESTION AND ANSWER U wrote
				LittlePrincessHelper.security_ans = et_new_sec_ans.getText().toString();
				// As in security_dialog, only a fully empty answer is rejected.
				if ("".equals(LittlePrincessHelper.security_ans)) {
					showSuperToast("Please enter the answer..");
				} else {
					editor = share.edit();
					editor.putString("SECURITY_ANS", LittlePrincessHelper.security_ans);
					editor.putString("SECURITY_QUE", LittlePrincessHelper.security_que);
					editor.commit();
					new_security_dialog.dismiss();
				}
			}
		});
		new_security_dialog.show();
	}

	@Override
	protected void onResume() {
		// On first start, onResume runs after onCreate, so share and et_ch_text are already set.
		// This refreshes the lock state and COUNTER, then syncs the trigger text through
		// change_text.
		super.onResume();

		PASSWORD_ON = share.getInt("PASSWORD_ON", 0);
		LittlePrincessHelper.COUNTER = PreferencesValue.getSelectInt("COUNTER", this);
		change_text();
	}

	// Verify the pin before changing the security question and answer
	void sec_verify_pin_dialog() {
		// Checks the PIN before the security question can be changed. A match sets "ON" false,
		// refreshes the icons from stored state and opens new_security_dialog.
		sec_verify_pin_dialog = new Dialog(ActivitySettings.this, R.style.TransparentBackground);
		sec_verify_pin_dialog.setContentView(R.layout.verify_check_dialog);
		sec_verify_pin_dialog.setCanceledOnTouchOutside(false);
		et_sec_user_pin = (EditText) sec_verify_pin_dialog.findViewById(R.id.et_verify_sec_pin);
		btn_verify = (Button) sec_verify_pin_dialog.findViewById(R.id.btn_verify);
		btn_verify.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LittlePrincessHelper.user_pin = et_sec_user_pin.getText().toString();

				et_sec_user_pin.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });

				// As in verify_pin_dialog, the match is tested before the empty and length
				// messages. Here, though, PASSWORD_ON is not written, only read back by
				// showLockState.
				if (LittlePrincessHelper.user_pin.equals(share.getString("LOCK_PIN_CODE", LittlePrincessHelper.sec_pin))) {
					PreferencesValue.setbooleanOff("ON", false, ActivitySettings.this);
					showLockState();
					new_security_dialog();
					sec_verify_pin_dialog.dismiss();
				} else if (LittlePrincessHelper.user_pin.trim().length() == 0) {
					showSuperToast("Please Enter the PIN");
				} else if (LittlePrincessHelper.user_pin.trim().length() < 4) {
					showSuperToast("PIN Must be atleast 4 Characters, try again");
				} else {
					showSuperToast("Wrong PIN entered.");
				}
			}
		});

		sec_verify_pin_dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				// Cancelling only redraws the icons from storage and leaves every preference
				// unchanged.
				showLockState();
			}
		});
		sec_verify_pin_dialog.show();
	}

	// Shows the stored lock state on the PIN lock's icons
	void showLockState() {
		// For example, a stored 1 shows pinlock and tick_on, while 0 or a missing key shows the
		// off icons.
		PASSWORD_ON = share.getInt("PASSWORD_ON", 0);
		set_pin.setBackgroundResource(PASSWORD_ON == 1 ? R.drawable.pinlock : R.drawable.pinlock_off);
		cb_pin.setBackgroundResource(PASSWORD_ON == 1 ? R.drawable.tick_on : R.drawable.tick_off);
	}

	// Fills the trigger text from preferences if empty and saves it back
	public void change_text() {
		// An empty field is filled from TRIGGER, falling back to the static change_text. Whatever
		// the field then holds is saved, so text already in the field overrides the stored value.
		war_text = share.getString("TRIGGER", LittlePrincessHelper.change_text);
		if (et_ch_text.getText().toString().equals("")) {
			et_ch_text.setText(war_text);
		}
		LittlePrincessHelper.change_text = et_ch_text.getText().toString();
		editor = share.edit();
		editor.putString("TRIGGER", LittlePrincessHelper.change_text);
		editor.commit();
	}

	/**
	 * All validation and status messages go through this red toast, shown for 1000 ms at text size
	 * 16.
	 */
	private void showSuperToast(String msg) {
		SuperToast superToast = new SuperToast(this);
		superToast.setTextColor(Color.RED);
		superToast.setDuration(1000);
		superToast.setTextSize(16);
		superToast.setText(msg);
		superToast.show();
	}

	@Override
	public void onBackPressed() {
		// The base Activity handling runs first and finishes the activity. BackPressedAd then
		// saves the trigger text, and BackScreen calls finish again.
		super.onBackPressed();
		BackPressedAd();

	}

	private void BackPressedAd() {
		
		// No ad is shown here. The call goes straight on to saving and finishing.
		BackScreen();
	}

	protected void BackScreen() {
		// Reads whichever field et_ch_text currently refers to: the settings layout's field, or
		// the dialog's field once change_text_dialog has run.
		LittlePrincessHelper.change_text = et_ch_text.getText().toString();
		editor = share.edit();
		editor.putString("TRIGGER", LittlePrincessHelper.change_text);
		editor.commit();
		finish();
	}

	public void showpop() {
		
          // The overlay appears before the ad request starts, so the screen is dimmed until one of
          // the listener callbacks dismisses it or the user cancels it.
          hud.show();
		// Instantiate the interstitial ad
		interstitialAd = new com.facebook.ads.InterstitialAd(this,
				"YOUR_INTERSTITIAL_PLACEMENT_ID");

		interstitialAd.loadAd();// Initiate the request to load the ad.
		interstitialAd.setAdListener(new InterstitialAdListener() {

			@Override
			public void onAdClicked(Ad arg0) {
			}

			@Override
			public void onAdLoaded(Ad arg0) {
				hud.dismiss();
				// The ad is shown as soon as it loads, so it appears over the settings screen
				// shortly after the screen opens.
				interstitialAd.show();
			}

			@Override
			public void onError(Ad arg0, AdError arg1) {
				// On a load error, only the overlay is removed and the settings screen stays
				// usable.
				hud.dismiss();
			}

			@Override
			public void onInterstitialDisplayed(Ad ad) {
				hud.dismiss();
			}

			@Override
			public void onInterstitialDismissed(Ad ad) {
				
			}

			@Override
			public void onLoggingImpression(Ad ad) {
			}

		});
	}
}
