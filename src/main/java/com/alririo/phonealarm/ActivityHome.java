/*
 * Runs the home screen that arms and disarms a phone alarm. Arming checks COUNTER: the first time,
 * it goes through a security question, a PIN and a PIN confirmation (security_dialog, then
 * pin_dialog, then confirm_pin_dialog, then Activate). Activate starts MyService, posts an ongoing
 * notification and runs a countdown whose end marks the alarm as on. Disarming stops the services
 * and the notification, and asks for the stored PIN when PASSWORD_ON is 1. State is shared through
 * static fields and preference keys (APP_CHECKER, ON, STARTED, COUNTER, SECONDS, PASSWORD_ON,
 * LOCK_PIN_CODE), so reopening the screen mid-countdown resumes from the saved seconds.
 */
package com.alririo.phonealarm;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.johnpersano.supertoasts.library.SuperToast;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

@SuppressWarnings("deprecation")
public class ActivityHome extends Activity implements Animation.AnimationListener 
{
	/**
	 * Set in setview so that the static showSuperToast and the countdown callbacks have a context
	 * to use; anything calling them before setview runs gets a null context.
	 */
	static Activity activity;
	Animation animFadein;
	ImageView anim;
	private ImageView ic_policy;
	
	static SharedPreferences share;
	static  SharedPreferences.Editor editor;
	
	static RelativeLayout main_layout;
	static boolean started;
	static CountDownTimer cTimer;
	static PendingIntent pendingIntent;
	final CharSequence[] alarmTypes = {"Melody","Vibration", "Melody And Vibration"};
	protected Handler handler;
	private int stop;
	private boolean On;
	private int alarmType;
	static ImageView service_on, service_off;
	int both;
	/**
	 * Seconds of countdown before arming, indexed by the "TIMER" preference in Activate; for
	 * example, index 2 gives a 30 second countdown. The stored index must be 0 to 6, or the lookup
	 * throws.
	 */
	static int[] startIntervals = {5,10,30,60,300,600,900};
	static TextView txt_timer,warning_txt;
	ImageView rateus, setting, img_home_static_left, img_home_static_right;
	String app_icon_url, app_name, app_pakage,app_pakage_name, ad_header, ad_message, single_link_url, static_left_app_pakage, static_left_app_icon_url, static_left_app_name, static_right_app_pakage, static_right_app_icon_url, static_right_app_name;
	DisplayImageOptions image_loader_options;
	protected ImageLoader image_loader=ImageLoader.getInstance();
	Typeface roboto_font_type;
	RelativeLayout rel_home_static_left,rel_home_static_right,rel_home_static_main;
	TextView txt_ad_header, txt_ad_message, txt_ads_footer, title_text,txt_home_static_left,txt_home_static_right;
	Button btn_ad_yes, btn_ad_no;
	
	static int start;
	int lock_only, unlock_only;
	static int pin_val;
	KProgressHUD hud;

	EditText et_txt_first_pin, et_txt_sec_pin, et_user_pin, et_sec_ans;
	Spinner sp_question;
	
	Button btn_pin,btn_confirm,btn_check, btn_next;
	Dialog pin_dialog, confirm_pin_dialog,verify_pin_dialog,security_dialog,ad_conform_dialog;
	
	
	private String[] que;
	
	final int min_selected[] = {1,5,10,15};
	Animation push_animation;
	int pin_check = 0;
	int random_no, millis;
	String [] timer = {"03 Sec","02 Sec","01 Sec"};
	private int PASSWORD_ON;
	
	/**
	 * Dismisses the progress HUD once an ad starts or fails, closing the spinner opened by the
	 * policy icon click.
	 */
	private final UnityAdsListener unityAdsListener = new UnityAdsListener();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		
		setview();
		
		// Built once here and shown from the policy icon click; only UnityAdsListener dismisses
		// it, or the user, since it is cancellable.
		hud = KProgressHUD.create(this)
				.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
				.setLabel("Display Ads")
				.setCancellable(true)
				.setAnimationSpeed(2)
				.setDimAmount(0.5f);
		
	}

	void setview()
	{
		activity = this;	
		push_animation = AnimationUtils.loadAnimation(this, R.anim.button_push);
		image_loader.init(ImageLoaderConfiguration.createDefault(getApplicationContext())); 
		image_loader_options = new DisplayImageOptions.Builder()
		   		    .showImageOnLoading(R.drawable.exit_sample_loading) //resource or drawable
		   		    .showImageForEmptyUri(R.drawable.exit_sample_loading) //resource or drawable
		   		    .showImageOnFail(R.drawable.exit_sample_loading) //resource or drawable
		   		    .cacheInMemory(true)
		   		    .cacheOnDisc(true)   
		   		    .considerExifParams(true)
		   		    .bitmapConfig(Bitmap.Config.RGB_565)
		   		    .build();
		
		
		// Default preferences backing START, STOP, ALARMTYPE, TIMER, TRIGGER, PASSWORD_ON,
		// LOCK_PIN_CODE and the security answers, all read and written through this one instance.
		share = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
				
		service_on = (ImageView) findViewById(R.id.service_on);
		service_off = (ImageView) findViewById(R.id.service_off);
		setting = (ImageView) findViewById(R.id.settings);
		rateus = (ImageView) findViewById(R.id.rate_us);
		txt_timer = (TextView)findViewById(R.id.txt_timer);
		warning_txt = (TextView)findViewById(R.id.warning_txt);
		ic_policy = (ImageView) findViewById(R.id.ic_policy);
		Animation animShow = AnimationUtils.loadAnimation(getApplicationContext(),  R.anim.vibrate);
		ic_policy.startAnimation(animShow);
		warning_txt.setVisibility(View.GONE);	
		anim=(ImageView)findViewById(R.id.anim);
		main_layout=(RelativeLayout)findViewById(R.id.main_layout);
		
		
		ic_policy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hud.show();				
				// Initializes and checks readiness in the same click, so if the "video" placement
				// is not ready yet nothing is shown and the HUD waits for a listener callback or a
				// user cancel.
				UnityAds.initialize(ActivityHome.this, "YOUR_UNITY_GAME_ID", unityAdsListener);
				if(UnityAds.isReady("video")){
					UnityAds.show(ActivityHome.this, "video");				
				}
				}
		});

		// Restores the saved state before choosing a layout: APP_CHECKER is true while a countdown
		// is running, and ON once arming has finished.
		LittlePrincessHelper.App_checker = PreferencesValue.getbooleanOn("APP_CHECKER", ActivityHome.this);
		On = PreferencesValue.getbooleanOn("ON", ActivityHome.this);
		
		
		LittlePrincessHelper.COUNTER = PreferencesValue.getSelectInt("COUNTER", ActivityHome.this);
		LittlePrincessHelper.Seconds = PreferencesValue.getSelectInt("SECONDS", ActivityHome.this);
		
		// Picks one of three screens: countdown in progress, alarm armed, or idle. The countdown
		// check comes first because APP_CHECKER and ON can both be true during a restored
		// countdown.
		if(LittlePrincessHelper.App_checker)
		{
			// Resumes the countdown from the seconds saved by the last tick; for example, a saved
			// 12 restarts a 12 second countdown, with one extra second added inside reverseTimer.
			reverseTimer(LittlePrincessHelper.Seconds, txt_timer);
			setting.setVisibility(View.GONE);
			rateus.setVisibility(View.GONE);
			ic_policy.setVisibility(View.GONE);
			// Kept disabled until the restored countdown's onFinish enables it again, so this
			// press cannot reach the cancel branch of its click handler meanwhile.
			service_off.setEnabled(false);
			service_on.setVisibility(View.GONE);
			service_off.setVisibility(View.VISIBLE);
			started=true;
			service_off.setImageResource(R.drawable.sheild);
			warning_txt.setVisibility(View.VISIBLE);
			warning_txt.setText("Start in");
			// ON is stored as true here, before the countdown has finished; onFinish writes it
			// again.
			PreferencesValue.setbooleanOff("ON",true,ActivityHome.this); 
			PreferencesValue.setbooleanOff("STARTED", started, ActivityHome.this);
		}
		else if(On)
		{
			service_on.setVisibility(View.VISIBLE);
			service_off.setVisibility(View.GONE);
			setting.setVisibility(View.GONE);
			ic_policy.setVisibility(View.GONE);
			rateus.setVisibility(View.GONE);
			warning_txt.setVisibility(View.VISIBLE);
			main_layout.setBackgroundResource(R.drawable.bg_a);
		}
		else
		{
			service_on.setVisibility(View.GONE);
			service_off.setVisibility(View.VISIBLE);
			setting.setVisibility(View.VISIBLE);
			ic_policy.setVisibility(View.VISIBLE);
			rateus.setVisibility(View.VISIBLE);
			main_layout.setBackgroundResource(R.drawable.bg_d);
		}
				
				
		// After the layout choice, started only mirrors APP_CHECKER, so in the armed state it is
		// false here. This is why the service_on handler reads STARTED again from preferences.
		started = LittlePrincessHelper.App_checker;
		// start is replaced by the TIMER index in Activate before it is used; stop and alarmType
		// are only loaded here.
		start = share.getInt("START", 0);
		stop = share.getInt("STOP", 0);
		this.alarmType = share.getInt("ALARMTYPE", 2);
		animFadein = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.rotate);
		animFadein.setAnimationListener(this);
		anim.startAnimation(animFadein);
	
		
		service_on.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				arg0.startAnimation(push_animation);

				// Reread because the static flag may be stale: STARTED is also written by onFinish
				// and by the broadcast receiver.
				started = PreferencesValue.getbooleanOn("STARTED", ActivityHome.this);	
				
				// PASSWORD_ON is loaded in onResume and set in confirm_pin_dialog; 1 sends
				// disarming through PIN verification instead of the direct reset below.
				if(PASSWORD_ON == 1)
				{
					verify_pin_dialog();
				}
				else
				{
					service_on.setVisibility(View.GONE);
					service_off.setVisibility(View.VISIBLE);
					setting.setVisibility(View.VISIBLE);
					ic_policy.setVisibility(View.VISIBLE);
					rateus.setVisibility(View.VISIBLE);
					service_off.setImageResource(R.drawable.activate);	
					main_layout.setBackgroundResource(R.drawable.bg_d);
					warning_txt.setVisibility(View.GONE);
					// Both branches stop the services, remove notification 0 and store STARTED and
					// ON; the first one also clears started before storing it.
					if(started)
					{
						started = false;
						stopAlarmService();	
						cancelNotification(0);												
						PreferencesValue.setbooleanOff("STARTED", started, ActivityHome.this); 
						PreferencesValue.setbooleanOff("ON",false,ActivityHome.this); 
					}		
					else
					{
						stopAlarmService();	
						cancelNotification(0);												
						PreferencesValue.setbooleanOff("STARTED", started, ActivityHome.this); 
						PreferencesValue.setbooleanOff("ON",false,ActivityHome.this); 
						cancelNotification(0);	
					}
				}
				}
			});
		
		
		service_off.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				arg0.startAnimation(push_animation);
				// Reread on every press because each countdown tick writes APP_CHECKER, so the
				// static copy alone may not match the stored state.
				LittlePrincessHelper.App_checker = PreferencesValue.getbooleanOn("APP_CHECKER", ActivityHome.this);
				LittlePrincessHelper.COUNTER = PreferencesValue.getSelectInt("COUNTER", ActivityHome.this);
					
					// A press during the countdown cancels it and returns to the idle screen.
					// Clearing APP_CHECKER and SECONDS keeps the next launch from resuming a
					// countdown.
					if(LittlePrincessHelper.App_checker)
					{
						if (cTimer != null)
						{
							cTimer.cancel();     
						}
						stopAlarmService();
						service_on.setVisibility(View.GONE);
						service_off.setVisibility(View.VISIBLE);
						setting.setVisibility(View.VISIBLE);
						ic_policy.setVisibility(View.VISIBLE);
						rateus.setVisibility(View.VISIBLE);
						service_off.setImageResource(R.drawable.activate);	
						txt_timer.setVisibility(View.GONE);
						LittlePrincessHelper.App_checker=false;
						cancelNotification(0);
						PreferencesValue.setbooleanOff("APP_CHECKER", LittlePrincessHelper.App_checker, ActivityHome.this); 
						PreferencesValue.setSelectInt("SECONDS", 0, ActivityHome.this);
						
					}
					else
					{
						// COUNTER stays 0 until confirm_pin_dialog stores 1, so only the first
						// arming goes through security question and PIN setup; later ones call
						// Activate directly.
						if(LittlePrincessHelper.COUNTER==0)
						{
							security_dialog();							
						}
						else
						{
							Activate();
						}
					
					}					
					// Hides the navigation bar after every press of this button, whichever branch
					// ran.
					arg0.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
				}
			});
		
		
		rateus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.startAnimation(push_animation);
				LittlePrincessClass.RateApp(ActivityHome.this);
			
			}
		});
		
		
		
		setting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.startAnimation(push_animation);
				Intent intent = new Intent(ActivityHome.this, ActivitySettings.class);
				startActivity(intent);
			}
		});
		
	}
	
	/**
	 * Arms the alarm: reads the countdown index, switches to the countdown screen, posts the
	 * notification, starts the timer and starts MyService right away rather than when the
	 * countdown ends.
	 */
	void Activate()
	{
		
		start = share.getInt("TIMER", 0);
		
		txt_timer.setVisibility(View.VISIBLE);
		setting.setVisibility(View.GONE);
		ic_policy.setVisibility(View.GONE);
		rateus.setVisibility(View.GONE);
		
		// Only the field is set here; STARTED is written to preferences when the countdown
		// finishes.
		started = true;
		service_off.setImageResource(R.drawable.sheild);		
		warning_txt.setVisibility(View.VISIBLE);
		warning_txt.setText("Start in");
		
		showNotification();
		reverseTimer(startIntervals[start], txt_timer);
		
		startService(new Intent(this, MyService.class));
		
		}
	
	@Override
	public void onAnimationEnd(Animation arg0) {
		
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
		
	}

	@Override
	public void onAnimationStart(Animation arg0) {
		
	}

	/**
	 * Counts down Seconds plus one, writing the remaining seconds and APP_CHECKER on each tick so
	 * a relaunch can resume. The static cTimer lets the off button and setview reach the running
	 * timer.
	 */
	public void reverseTimer(int Seconds, final TextView tv){

		// one extra second so the countdown shows 00:00 before finishing
		cTimer = new CountDownTimer((Seconds * 1000) + 1000, 1000) 
		             {
				@Override
				public void onTick(long millisUntilFinished) 
				{
					// Splits whole seconds into minutes and seconds for display; for example, 75
					// becomes minutes 1 and seconds 15, shown as "01:15".
					int seconds = (int) (millisUntilFinished / 1000);
					PreferencesValue.setSelectInt("SECONDS", seconds, ActivityHome.this);
					int minutes = seconds / 60;
					seconds = seconds % 60;

					tv.setText(String.format("%02d", minutes) + ":" + String.format("%02d", seconds));
					Log.e(tv.getText().toString(), "Timer");
					LittlePrincessHelper.App_checker=true;
					PreferencesValue.setbooleanOff("APP_CHECKER", LittlePrincessHelper.App_checker, activity);
				}
				@Override
				public void onFinish() 
				{
					tv.setText("");
					main_layout.setBackgroundResource(R.drawable.bg_a);
					service_on.setVisibility(View.VISIBLE);
					// Shows the saved trigger text, falling back to
					// LittlePrincessHelper.change_text; if both are null, the fixed "Emergency
					// Trigger" label is used.
					String show_trigger=share.getString("TRIGGER",LittlePrincessHelper.change_text);
					if(show_trigger== null)
					{
						warning_txt.setText("Emergency Trigger");
					}
					else
					{
						warning_txt.setText(show_trigger);
					}
					showSuperToast("serivce started");
					LittlePrincessHelper.App_checker = false;
					// Marks arming as complete: ON true, STARTED from the field set in Activate or
					// setview, and APP_CHECKER false so a relaunch shows the armed screen instead
					// of resuming.
					PreferencesValue.setbooleanOff("ON",true,activity); 
					PreferencesValue.setbooleanOff("STARTED", started, activity);
					PreferencesValue.setbooleanOff("APP_CHECKER", LittlePrincessHelper.App_checker, activity);
					// Re-enables the off button that setview disables while a restored countdown
					// runs.
					service_off.setEnabled(true);
					
				}
			}.start();
				}
	 
	
	/**
	 * Asks for the PIN before disarming. A match runs the same reset as the unprotected disarm
	 * path and dismisses the dialog; any other input only shows a toast and leaves the dialog
	 * open.
	 */
	void verify_pin_dialog()
	{

		verify_pin_dialog = new Dialog(this,R.style.TransparentBackground);
		verify_pin_dialog.setContentView(R.layout.pin_check_dialog);
		// With cancel and outside touch both off, the only dismiss in this method runs after a
		// matching PIN.
		verify_pin_dialog.setCanceledOnTouchOutside(false);
		verify_pin_dialog.setCancelable(false);

		et_user_pin = (EditText) verify_pin_dialog.findViewById(R.id.et_txt_sec_pin);
		btn_confirm = (Button) verify_pin_dialog.findViewById(R.id.btn_verify);
		
		btn_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				LittlePrincessHelper.user_pin = et_user_pin.getText().toString();
				hideKeyboardFrom(ActivityHome.this,btn_confirm);
				et_user_pin.setFilters(new InputFilter[] { new InputFilter.LengthFilter( 4) });
				// Compares against LOCK_PIN_CODE, falling back to the last confirmed PIN held in
				// LittlePrincessHelper.sec_pin. The match is tested before the empty and length
				// checks, so those messages only appear for non-matching input.
				if(LittlePrincessHelper.user_pin.equals(share.getString("LOCK_PIN_CODE", LittlePrincessHelper.sec_pin)))
				{
					
					service_on.setVisibility(View.GONE);
					service_off.setVisibility(View.VISIBLE);
					setting.setVisibility(View.VISIBLE);
					ic_policy.setVisibility(View.VISIBLE);
					rateus.setVisibility(View.VISIBLE);
					service_off.setImageResource(R.drawable.activate);	
					main_layout.setBackgroundResource(R.drawable.bg_d);
					warning_txt.setVisibility(View.GONE);
					
					if(started)
					{
						started = false;
						stopAlarmService();
												
						cancelNotification(0);												
						PreferencesValue.setbooleanOff("STARTED", started, ActivityHome.this); 
						PreferencesValue.setbooleanOff("ON",false,ActivityHome.this); 
					}		
					else
					{
						
						stopAlarmService();
						
						cancelNotification(0);												
						PreferencesValue.setbooleanOff("STARTED", started, ActivityHome.this); 
						PreferencesValue.setbooleanOff("ON",false,ActivityHome.this); 
						cancelNotification(0);	
						showSuperToast("Alarm Deativated");
						
					}
					verify_pin_dialog.dismiss();
				}
				else if(LittlePrincessHelper.user_pin.trim().length() == 0)
				{
					showSuperToast("Please Enter the PIN");
				}
				
				else if (LittlePrincessHelper.user_pin.trim().length() < 4)
				{
					showSuperToast("PIN Must be atleast 4 Characters, try again");
				}
				else
				{
					showSuperToast("Wrong PIN entered.");
				}
			}
		});

		// If the dialog is cancelled, the stored PASSWORD_ON is reset to 0, so the next onResume
		// loads a disarm without PIN.
		verify_pin_dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				editor=share.edit();
				editor.putInt("PASSWORD_ON", 0);
				editor.commit();
			}
		});
		verify_pin_dialog.show();
	}
	
	
	/**
	 * First step of PIN setup: the user picks a question from R.array.security_que and types an
	 * answer. Both are saved before the PIN dialog opens. This dialog does not call
	 * setCancelable(false), so back closes it and setup does not continue.
	 */
	void security_dialog()
	{

		security_dialog = new Dialog(this,R.style.TransparentBackground);
		security_dialog.setContentView(R.layout.security_dialog);
		security_dialog.setCanceledOnTouchOutside(false);

		sp_question = (Spinner) security_dialog.findViewById(R.id.sp_question);
		et_sec_ans = (EditText) security_dialog.findViewById(R.id.et_txt_sec_ans);
		btn_next = (Button) security_dialog.findViewById(R.id.btn_next);

		que = getResources().getStringArray(R.array.security_que);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, que);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		sp_question.setAdapter(adapter);
		sp_question.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				// Keeps the chosen question text in the shared helper field, which Next saves
				// under SECURITY_QUE.
				LittlePrincessHelper.security_que = parent.getSelectedItem().toString();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		btn_next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				LittlePrincessHelper.security_ans = et_sec_ans.getText().toString();
				// Only an exactly empty answer is rejected; an answer of spaces is accepted and
				// saved.
				if("".equals(LittlePrincessHelper.security_ans))
				{
					showSuperToast("Please enter the answer..");
				}
				else
				{
					editor = share.edit();
					editor.putString("SECURITY_ANS", LittlePrincessHelper.security_ans);
					editor.putString("SECURITY_QUE", LittlePrincessHelper.security_que);
					editor.commit();	
					pin_dialog();
					security_dialog.dismiss();
				}
			}
		});

		security_dialog.show();
	}
	
	
	/**
	 * Second step of PIN setup. The entry is checked in order: any lowercase letter a to z, then
	 * blank, then fewer than four characters after trimming. A valid entry is kept as first_pin
	 * and the confirm dialog opens. For example, "12a4" fails the letter check and "123" the
	 * length check.
	 */
	void pin_dialog()
	{
		pin_dialog = new Dialog(this,R.style.TransparentBackground);
		pin_dialog.setContentView(R.layout.pin_dialog);
		pin_dialog.setCanceledOnTouchOutside(false);
		pin_dialog.setCancelable(false);

		et_txt_first_pin = (EditText) pin_dialog.findViewById(R.id.et_txt_first_pin);
		btn_pin = (Button) pin_dialog.findViewById(R.id.btn_next);

		btn_pin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				et_txt_first_pin.setFilters(new InputFilter[] { new InputFilter.LengthFilter( 4) });
				String getting_pin = et_txt_first_pin.getEditableText().toString();

				// Only lowercase letters are tested, so uppercase letters or symbols pass this
				// check; for example, "12A4" goes on to the length check.
				if (getting_pin.contains("a")||getting_pin.contains("b")||getting_pin.contains("c")
						||getting_pin.contains("d")||getting_pin.contains("e")||getting_pin.contains("f")
						||getting_pin.contains("g")||getting_pin.contains("h")||getting_pin.contains("i")
						||getting_pin.contains("j")||getting_pin.contains("k")||getting_pin.contains("l")
						||getting_pin.contains("m")||getting_pin.contains("n")||getting_pin.contains("o")
						||getting_pin.contains("p")||getting_pin.contains("r")||getting_pin.contains("s")
						||getting_pin.contains("t")||getting_pin.contains("u")||getting_pin.contains("v")
						||getting_pin.contains("w")||getting_pin.contains("q")||getting_pin.contains("x")
						||getting_pin.contains("y")||getting_pin.contains("z"))
				{
					showSuperToast("The pin only can hold numbers from 0 to 9 .. we told you this");
				}
				else if (getting_pin.trim().length() == 0)
				{
					showSuperToast("Please Enter the PIN");
				}
				else if (getting_pin.trim().length() < 4)
				{
					showSuperToast("PIN Must be atleast 4 Characters, try again");
				}
				else
				{
					LittlePrincessHelper.first_pin = getting_pin;
					confirm_pin_dialog();
					pin_dialog.dismiss();
				}
			}
		});

		pin_dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				editor = share.edit();
				editor.putInt("PASSWORD_ON", 0);
				editor.commit();
			}
		});

		pin_dialog.show();
	}

	/**
	 * Final step of PIN setup. When the second entry equals first_pin, the PIN, COUNTER 1 and
	 * PASSWORD_ON 1 are committed together and the alarm is armed through Activate; otherwise a
	 * toast explains the failure.
	 */
	void confirm_pin_dialog()
	
	{
		confirm_pin_dialog = new Dialog(ActivityHome.this,R.style.TransparentBackground);
		confirm_pin_dialog.setContentView(R.layout.confirm_pin_dialog);
		confirm_pin_dialog.setCanceledOnTouchOutside(false);
		confirm_pin_dialog.setCancelable(false);

		et_txt_sec_pin = (EditText) confirm_pin_dialog.findViewById(R.id.et_txt_sec_pin);
		btn_check = (Button) confirm_pin_dialog.findViewById(R.id.btn_conform);

		btn_check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				LittlePrincessHelper.sec_pin = et_txt_sec_pin.getText().toString();
				et_txt_sec_pin.setFilters(new InputFilter[] { new InputFilter.LengthFilter( 4) });
				// The equality check comes first, so a blank or short second entry only gets its
				// specific message when it differs from first_pin.
				if(LittlePrincessHelper.first_pin.equals(LittlePrincessHelper.sec_pin))
				{
					editor = share.edit();
					editor.putString("LOCK_PIN_CODE", LittlePrincessHelper.sec_pin);
					editor.putInt("COUNTER", 1);
					// The field is set too, so disarming asks for the PIN in this session without
					// waiting for onResume to reload it.
					PASSWORD_ON=1;
					editor.putInt("PASSWORD_ON", PASSWORD_ON);
			
					editor.commit();	
					
					showSuperToast("Pin succesfully Added..");
					Activate();
					confirm_pin_dialog.dismiss();
				}
				else if(LittlePrincessHelper.sec_pin.trim().length() == 0)
				{
					showSuperToast("Please Enter the PIN");
				}
				else if (LittlePrincessHelper.sec_pin.trim().length() < 4)
				{
					showSuperToast("PIN Must be atleast 4 Characters, try again");
				}
				else
				{
					showSuperToast("PIN doen't matched.");
				}
			}
		});
		// Resets both the field and the stored PASSWORD_ON to 0 when the dialog is cancelled.
		confirm_pin_dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				editor = share.edit();
				PASSWORD_ON =0;
				editor.putInt("PASSWORD_ON", 0);
				editor.commit();
			}
		});
		confirm_pin_dialog.show();
	}
	/**
	 * Opens the MoreApps screen; it is only called from onBackPressed.
	 */
	private void ExitScreen() 
	{
		startActivity(new Intent(this, MoreApps.class));
	}

	/**
	 * Static so it can be called wherever the static activity is set; the 1000 ms duration keeps
	 * messages short.
	 */
	static void showSuperToast(String txt)
	{
		SuperToast superToast = new SuperToast(activity);
		superToast.setTextColor(Color.RED);
		superToast.setDuration(1000);
		superToast.setTextSize(16);
		superToast.setText(txt);
		superToast.show();
	}     
	
	/**
	 * Hides the soft keyboard for the window that holds the given view, using that view's window
	 * token.
	 */
	public static void hideKeyboardFrom(Context context, View view) 
	{
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}

	@Override
	public void onBackPressed() {
		// The base call finishes this activity, and the MoreApps screen is then started on top.
		super.onBackPressed();
		ExitScreen();	
	}
	@Override
	protected void onPause() 
	{
		super.onPause();
		// Pairs with the registration in onResume; each onResume creates a new receiver, so this
		// always removes the one from the latest resume.
		unregisterReceiver(mReceiver);
	}
	@Override
	protected void onResume() 
	{
		super.onResume();
		
		// Loaded on each resume so that changes to the PIN setting, whether from the cancel
		// listeners or elsewhere, take effect when the screen returns.
		PASSWORD_ON = share.getInt("PASSWORD_ON", 0);
			
		// Listens for ACTION_MAIN broadcasts while visible. Each one stores its SERVICE_STATUS
		// extra (false if absent) as STARTED and then stops the alarm services.
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		mReceiver = new BroadcastReceiver() 
		{
			@Override
			public void onReceive(Context arg0, Intent intent) 
			{
				started = intent.getBooleanExtra("SERVICE_STATUS", false);
				PreferencesValue.setbooleanOff("STARTED", started, ActivityHome.this); 
				stopAlarmService();
			}
		};
		registerReceiver(mReceiver, filter);

	}

	private BroadcastReceiver mReceiver;

	/**
	 * Cancels the alarm scheduled with MyService.pendingIntent, stops MyService and its countdown,
	 * then stops AlarmService. APP_CHECKER is cleared only when MyService had a timer.
	 */
	private void stopAlarmService() 
	{
		AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		alarmManager.cancel(MyService.pendingIntent);
		stopService(new Intent(this, MyService.class));
		if(MyService.cTimer!=null)
		{
			MyService.cTimer.cancel();
			LittlePrincessHelper.App_checker = false;
		}
		stopService(new Intent(this, AlarmService.class));
	}

	/**
	 * Posts ongoing notification 0 with the default sound; tapping it reopens ActivityHome.
	 * cancelNotification(0) in the disarm paths removes it.
	 */
	public void showNotification() 
	{
		NotificationManager mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this).setContentTitle("Don't Touch My Phone").setContentText("Phone Alarm is running").setTicker("Phone Alarm is starting").setWhen(System.currentTimeMillis());
		Intent notificationIntent = new Intent(this,ActivityHome.class);
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
		mBuilder.setContentIntent(contentIntent);
		mBuilder.setDefaults(Notification.DEFAULT_SOUND);
		mBuilder.setSmallIcon(R.drawable.ic_launcher);
		mBuilder.setOngoing(true); 
		mNotificationManager.notify(0, mBuilder.build());	
		}

	public void cancelNotification(int notificationId) {
	    NotificationManager nMgr = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
	    nMgr.cancel(notificationId);
	}
	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		
	
	}
	
	
	/**
	 * Dismisses the progress HUD when an ad starts or reports an error; the finish and ready
	 * callbacks do nothing.
	 */
	private class UnityAdsListener implements IUnityAdsListener {

		@Override
		public void onUnityAdsError(UnityAds.UnityAdsError arg0, String arg1) {
			hud.dismiss();			
		}

		@Override
		public void onUnityAdsFinish(String arg0, UnityAds.FinishState arg1) {
		}

		@Override
		public void onUnityAdsReady(String arg0) {
		}

		@Override
		public void onUnityAdsStart(String arg0) {
			
			hud.dismiss();
		}

	}
	

}
