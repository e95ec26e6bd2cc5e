package com.q1.sdk.expand.platform.bcupload;

public final class R {
  private R() {}
  public static final class attr {
    public static final int highlightColor=2130968823;
    public static final int q1_cropImageStyle=2130968894;
    public static final int showCircle=2130968913;
    public static final int showHandles=2130968915;
    public static final int showThirds=2130968917;
    private attr() {}
  }
  public static final class color {
    public static final int q1_crop__button_bar=2131099811;
    public static final int q1_crop__button_text=2131099812;
    public static final int q1_crop__selector_focused=2131099813;
    public static final int q1_crop__selector_pressed=2131099814;
    private color() {}
  }
  public static final class dimen {
    public static final int q1_crop__bar_height=2131165323;
    private dimen() {}
  }
  public static final class drawable {
    public static final int q1_crop__divider=2131230984;
    public static final int q1_crop__ic_cancel=2131230985;
    public static final int q1_crop__ic_done=2131230986;
    public static final int q1_crop__selectable_background=2131230987;
    public static final int q1_crop__texture=2131230988;
    public static final int q1_crop__tile=2131230989;
    private drawable() {}
  }
  public static final class id {
    public static final int always=2131296506;
    public static final int btn_cancel=2131296521;
    public static final int btn_done=2131296525;
    public static final int changing=2131296540;
    public static final int crop_image=2131296561;
    public static final int done_cancel_bar=2131296570;
    public static final int glide_custom_view_target_tag=2131296584;
    public static final int never=2131296622;
    public static final int tv_album=2131296718;
    public static final int tv_camera=2131296719;
    public static final int tv_cancel=2131296720;
    private id() {}
  }
  public static final class layout {
    public static final int image_dialog=2131492993;
    public static final int q1_crop__activity_crop=2131493011;
    public static final int q1_crop__layout_done_cancel=2131493012;
    private layout() {}
  }
  public static final class string {
    public static final int q1_crop__cancel=2131689976;
    public static final int q1_crop__done=2131689977;
    public static final int q1_crop__pick_error=2131689978;
    public static final int q1_crop__saving=2131689979;
    public static final int q1_crop__wait=2131689980;
    private string() {}
  }
  public static final class style {
    public static final int Q1Crop=2131755196;
    public static final int Q1Crop_ActionButton=2131755197;
    public static final int Q1Crop_ActionButtonText=2131755198;
    public static final int Q1Crop_ActionButtonText_Cancel=2131755199;
    public static final int Q1Crop_ActionButtonText_Done=2131755200;
    public static final int Q1Crop_DoneCancelBar=2131755201;
    private style() {}
  }
  public static final class styleable {
    public static final int Q1CropImageView_highlightColor=0;
    public static final int Q1CropImageView_showCircle=1;
    public static final int Q1CropImageView_showHandles=2;
    public static final int Q1CropImageView_showThirds=3;
    public static final int[] Q1CropImageView={
      2130968823, 2130968913, 2130968915, 2130968917
    };
    private styleable() {}
  }
  public static final class xml {
    public static final int q1_permission_file_paths=2131886083;
    private xml() {}
  }
}
