package com.brinedor.locker.wallpaper.model;

import com.brinedor.comlib.TCommUtil;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A wallpaper category from the server's category list: {"cateId", "chineseName", "englishName"}.
 */
public class CateModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public int cateId;
    public String chineseName;
    public String englishName;

    /**
     * Null for an entry without a cateId.
     */
    public static CateModel parse(JSONObject json) {
        // The key must be present. A cateId that is not a number becomes 0.
        if (json == null || !json.has("cateId")) {
            return null;
        }
        CateModel model = new CateModel();
        model.cateId = json.optInt("cateId", 0);
        // Missing names become empty strings, so getTitle falls back to the other language.
        model.chineseName = json.optString("chineseName", "");
        model.englishName = json.optString("englishName", "");
        return model;
    }

    /**
     * The name in the phone's language, falling back to the other one when it is empty.
     */
    public String getTitle() {
        String first = TCommUtil.WTIsChinese() ? chineseName : englishName;
        String second = TCommUtil.WTIsChinese() ? englishName : chineseName;
        // On a Chinese phone an empty chineseName gives englishName. When both are empty the title
        // is "".
        return (first != null && first.length() > 0) ? first : second;
    }
}
