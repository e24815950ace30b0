package com.belrebex.core.common.jsbridge;

import android.app.Activity;
import android.text.TextUtils;

import com.belrebex.component.util.JsonUtils;
import com.belrebex.core.common.AMapLocationHelper;
import com.belrebex.core.eventbus.EventLocation;
import com.belrebex.core.util.ImageCropHelper;
import com.belrebex.qoffice.biz.autograph.AutographActivity;
import com.belrebex.qoffice.biz.clouddisk.DiskUploadSelectActivity;
import com.belrebex.qoffice.biz.contacts.SelectDepartActivity;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.ibeacon.AddIBeaconActivity;
import com.belrebex.qoffice.biz.ibeacon.IBeaconDetailActivity;
import com.belrebex.qoffice.biz.open.ui.PickAreaActivity;
import com.belrebex.qoffice.biz.open.ui.PickIndustryActivity;
import com.belrebex.qoffice.biz.qrcode.QrcodeActivity;
import com.belrebex.qoffice.biz.recording.RecordingActivity;
import com.belrebex.qoffice.biz.selector.MultiPictureSelectorActivity;
import com.belrebex.qoffice.biz.video.ui.CameraActivity;
import com.belrebex.qoffice.biz.workbench.newremind.CreateOrEditNewRemindActivity;
import com.belrebex.qoffice.biz.workbench.meetremind.MeetRemindDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The JS bridge: the native://METHOD?callback=ID&data=JSON calls a page makes. Each action is a
 * method named after it (registered in lower case). An asynchronous action opens the screen
 * that gets the answer, with the request code that RootWebViewFragment.onActivityResult
 * expects, and returns the CallbackHandler that hands the result to the page as JSON.
 */
public class SchemaController extends BaseController {

    private static final int DEFAULT_MAX = 9;

    private final Activity activity;
    private final ProxyWebview webView;

    public SchemaController(Activity activity, ProxyWebview webView) {
        super();
        this.activity = activity;
        this.webView = webView;
    }

    /** A handler that answers callbackId with the result as JSON; no result answers just success. */
    private CallbackHandler answer(final String callbackId) {
        return new CallbackHandler() {
            @Override
            public void onCallback(Object result) {
                ResponeUtil.callJsNew(webView, callbackId, result == null ? "" : JsonUtils.toJson(result));
            }
        };
    }

    private static JSONObject params(String data) {
        if (!TextUtils.isEmpty(data)) {
            try {
                return new JSONObject(data);
            } catch (JSONException ignored) {
                // Malformed data counts as no parameters.
            }
        }
        return new JSONObject();
    }

    /** Scan a QR code to confirm a login; answers true once it is confirmed. */
    @ActionAnnotation(isAsyn = true)
    public Object gettdcode(String callbackId, String data) {
        QrcodeActivity.startScan(activity);
        return answer(callbackId);
    }

    /** Scan a QR code; answers its text. */
    @ActionAnnotation(isAsyn = true)
    public Object camerascan(String callbackId, String data) {
        QrcodeActivity.startScanForResult(activity, 132);
        return answer(callbackId);
    }

    /** The device's location; answers lng, lat, accuracy and the address parts. */
    @ActionAnnotation(isAsyn = true)
    public Object getlocation(final String callbackId, String data) {
        new AMapLocationHelper().requestLocation(activity);
        return new CallbackHandler() {
            @Override
            public void onCallback(Object result) {
                EventLocation location = (EventLocation) result;
                Map<String, Object> map = new HashMap<>();
                map.put("lng", location.lng);
                map.put("lat", location.lat);
                map.put("accuracy", location.accuracy);
                map.put("city", location.city);
                map.put("province", location.province);
                map.put("district", location.district);
                map.put("address", location.formattedAddress);
                answer(callbackId).onCallback(map);
            }
        };
    }

    /** Pick colleagues (data: maxCount); answers the chosen users. */
    @ActionAnnotation(isAsyn = true)
    public Object selectmembers(String callbackId, String data) {
        JSONObject params = params(data);
        SelectPersonActivity.startCommonActivityForResult(activity, 1, params.optInt("maxCount", 2000), 0,
                params.optInt("itemType", 177), 116);
        return answer(callbackId);
    }

    /** Pick colleagues to share with (data: maxCount); answers the chosen users. */
    @ActionAnnotation(isAsyn = true)
    public Object msgshare(String callbackId, String data) {
        SelectPersonActivity.startCommonActivityForResult(activity, 1, params(data).optInt("maxCount", 2000), 0, 177, 113);
        return answer(callbackId);
    }

    /** Pick files on the device (data: maxCount); answers their paths. */
    @ActionAnnotation(isAsyn = true)
    public Object savefile(String callbackId, String data) {
        DiskUploadSelectActivity.startPickerWithType(activity, params(data).optInt("maxCount", DEFAULT_MAX), 122);
        return answer(callbackId);
    }

    /** Pick departments of an org (data: orgId, maxCount); answers the chosen departments. */
    @ActionAnnotation(isAsyn = true)
    public Object selectdepartments(String callbackId, String data) {
        JSONObject params = params(data);
        SelectDepartActivity.startActivity(activity, params.optLong("orgId"), new ArrayList<BranchVo>(),
                params.optInt("maxCount", DEFAULT_MAX), 119);
        return answer(callbackId);
    }

    /** Pick pictures (data: maxCount); answers their paths. */
    @ActionAnnotation(isAsyn = true)
    public Object selectpic(String callbackId, String data) {
        MultiPictureSelectorActivity.startWithCount(activity, 0, 114, params(data).optInt("maxCount", DEFAULT_MAX));
        return answer(callbackId);
    }

    /** Take a photo; answers the path of the picture. */
    @ActionAnnotation(isAsyn = true)
    public Object photo(final String callbackId, String data) {
        final String path = new File(activity.getExternalCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg").getPath();
        ImageCropHelper.takePhoto(activity, path, 115);
        return new CallbackHandler() {
            @Override
            public void onCallback(Object result) {
                answer(callbackId).onCallback(path);
            }
        };
    }

    /** Record a voice note (data: url, where it is uploaded); answers the recording. */
    @ActionAnnotation(isAsyn = true)
    public Object audiorecord(String callbackId, String data) {
        RecordingActivity.start(activity, params(data).optString("url"), 124);
        return answer(callbackId);
    }

    /** Record a video (data: url, where it is uploaded); answers the video. */
    @ActionAnnotation(isAsyn = true)
    public Object videorecord(String callbackId, String data) {
        CameraActivity.start(activity, params(data).optString("url"), 123);
        return answer(callbackId);
    }

    /** Create a reminder in the schedule; answers whether it was completed. */
    @ActionAnnotation(isAsyn = true)
    public Object schedule(String callbackId, String data) {
        CreateOrEditNewRemindActivity.startFromH5ForResult(activity, null, 118);
        return answer(callbackId);
    }

    /** Pick an industry; answers its text and value. */
    @ActionAnnotation(isAsyn = true)
    public Object selectindustry(String callbackId, String data) {
        PickIndustryActivity.start(activity, 130);
        return answer(callbackId);
    }

    /** Sign by hand; answers the signature picture. */
    @ActionAnnotation(isAsyn = true)
    public Object autograph(String callbackId, String data) {
        AutographActivity.start(activity, 134);
        return answer(callbackId);
    }

    /** Pick a city or area; answers its text and value. */
    @ActionAnnotation(isAsyn = true)
    public Object selectcity(String callbackId, String data) {
        PickAreaActivity.start(activity, 129);
        return answer(callbackId);
    }

    /** Pick files (data: type 1 pictures, otherwise files; maxCount); answers the type and paths. */
    @ActionAnnotation(isAsyn = true)
    public Object selectfile(String callbackId, String data) {
        JSONObject params = params(data);
        int max = params.optInt("maxCount", DEFAULT_MAX);
        if (params.optInt("type", 1) == 1) {
            MultiPictureSelectorActivity.startWithCount(activity, 0, 125, max);
        } else {
            DiskUploadSelectActivity.startPickerWithType(activity, max, 126);
        }
        return answer(callbackId);
    }

    /** Add a beacon to an org (data: orgId); answers once it is added. */
    @ActionAnnotation(isAsyn = true)
    public Object addibeacon(String callbackId, String data) {
        AddIBeaconActivity.start(activity, params(data).optLong("orgId"), 120);
        return answer(callbackId);
    }

    /** Show a beacon (data: id, orgId); answers once the screen closes. */
    @ActionAnnotation(isAsyn = true)
    public Object ibeacondetail(String callbackId, String data) {
        JSONObject params = params(data);
        IBeaconDetailActivity.startById(activity, params.optLong("id"), params.optLong("orgId"), 121);
        return answer(callbackId);
    }

    /**
     * Open the schedule item of a chat card (SchemeUtils: data type, id); type 3 is a meeting
     * invitation.
     */
    @ActionAnnotation
    public Object openschedule(String callbackId, String data) {
        JSONObject params = params(data);
        if (params.optInt("type") == 3) {
            MeetRemindDetailActivity.start(activity, params.optLong("id"));
        }
        return null;
    }
}
