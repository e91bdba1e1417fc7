package com.eldero.android.product.component.article;

import android.text.TextUtils;

import com.eldero.android.complat.api.ApiFactory;
import com.eldero.android.complat.request.GetRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.TimeUtils;
import com.eldero.android.product.common.AppConfig;
import com.eldero.android.product.component.info.InfoBean;

import java.util.Date;
import java.util.Random;

/**
 * 完善网络上返回的文章html数据
 */
public class ArticleHtmlBuilder {
    /**
     * Shared by the two public methods. buildRequest writes it, and buildHtml reads it for the
     * type and, in type 2, for a fallback source.
     */
    private InfoBean info;

    /**
     * 构造函数
     */
    public ArticleHtmlBuilder() {
        this.info = new InfoBean();
    }

    /**
     * content goes into the page as is, while title and source are HTML-encoded first. A null
     * title still ends up in the page as the text null.
     */
    public String buildHtml(String content, ArticleItem articleItem) {
        //获取资讯类型
        String infoType = info.getInfoType();
        if (infoType == null || "".equals(infoType)) {
            // A missing or empty type is treated as a plain article, type 1.
            infoType = "1";
        }

        String picBrowseNeedStr = "";
        StringBuffer picBrowseStr = new StringBuffer();
        //图片浏览所需参数
        String picDes = articleItem.getSubTitle();
        String picTitle = articleItem.getTitleText();
        // The image-tap string is the subtitle, a semicolon, then the title; for example, subtitle
        // Foo and title Bar give Foo;Bar. A null part appends as null, and a semicolon inside
        // either part adds an extra piece when browsePics splits on semicolons.
        picBrowseStr.append(picDes).append(";").append(picTitle);
        picBrowseNeedStr = picBrowseStr.toString();

        String title = escapeHtml(articleItem.getTitleText());
        String time = "";
        String source = escapeHtml(articleItem.getSource());
        String timeofart = articleItem.getTime();
        // time stays empty when the item has none. Otherwise the value must be a decimal long,
        // which is passed to TimeUtils.formatTime; a non-numeric value throws
        // NumberFormatException out of buildHtml.
        if (timeofart != null && !("".equals(timeofart))) {
            time = TimeUtils.formatTime(Long.parseLong(timeofart));
        }

        String text = "";
        // doZoom sets the font size and line height of the element with id zoom. doColor colours
        // the background of par and the text of zoom, title and time. par and zoom appear in all
        // four templates; title and time appear in all but type 3.
        String textCss = "<!DOCTYPE  html><head>" + "<meta name='viewport' content='width=device-width, minimum-scale=1.0, maximum-scale=1.0, user-scalable=yes??target-densitydpi= device-width'><meta charset=\"utf-8\">" + "<script type=\"text/javascript\">" + "function doZoom(fontSize, lineHeight){" + " var divNode = document.getElementById('zoom');" + "divNode.style.fontSize=fontSize;" + "divNode.style.lineHeight=lineHeight;"
                + "}" + "function doColor(bgColorStr, txtColorStr) {" + "var par = document.getElementById('par');" + "par.style.backgroundColor = bgColorStr;" + "var divNode = document.getElementById('zoom');" + "var title = document.getElementById('title');" + "var time = document.getElementById('time');" + "divNode.style.color = txtColorStr;" + "title.style.color = txtColorStr;" + "time.style.color = txtColorStr;"
                + "}" + "</script>" + "<style type=\"text/css\">" + "body {" + "padding:0px;margin: 0px;" + "font-family: KannadaSangamMN;" + "font-color: #333333;" +
                "word-wrap: break-word;overflow: auto;" + "background: #FFFFFF; " + "text-indent: 0em;" + "}" + "@font-face {" + "       font-family: KannadaSangamMN;" + "      src:url(file:///android_asset/fonts/fzltzh.ttf);" + "  }" + "img {"
                + "border:1px solid #eee;" + "height:auto;" + "max-width: 100%;" + "width:expression(this.width > 100% ? '100%' : this.width+'px');" + "}" + "a {" + "text-decoration: none;" + "}" + "* {" + "-webkit-tap-highlight-color: rgba(0,0,0,0);" + "}" + "</style>"
                + "</head>";

        // Types 1, 2 and 3 and any other value each get their own body layout. All of them wrap
        // content in the zoom div so the hooks above can restyle it.
        if ("1".equals(infoType)) {
            //文章
            if (source == null || "".equals(source)) {
                source = "";
            }
            text = textCss + "<body id=\"par\">" + "<br><table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">" + "<tr><td width=\"4\" valign=\"middle\" bgcolor=\"" + AppConfig.primaryColor + "\"></td>" + "<td valign=\"middle\"><div id='title' style=\"padding-left:" + AppConfig.textSizeSmall + ";padding-right:" + AppConfig.textSizeSmall + ";font-size: " + AppConfig.textSizeMedium + ";color: #333333;font-weight:bold;line-height:34px;\">" + title + "</div></td></tr>" + "<tr><td width=\"4\"></td><td valign=\"middle\"><div id='time' style=\"padding:" + AppConfig.textSizeSmall + ";font-size: " + AppConfig.textSizeCaption + ";color: #808080;\">" + time + "&nbsp&nbsp" + source + "</div></td></tr></table>" + "<div id='zoom' style='color: #333333;" + "position: relative;"
                    + "line-height:27px;" + "width: inherit;" + "font-size: " + AppConfig.textSizeSubtitle + ";" + " padding-right:" + AppConfig.textSizeSmall + ";" + " padding-left: " + AppConfig.textSizeSmall + ";" + " position: relative; " +
                    " width: inherit;'>" + "<p>" + content + "</p> " + "</div>" + "</body></html>";
        } else if ("2".equals(infoType)) {
            //原生资源
            if (source == null || "".equals(source)) {
                // Only type 2 falls back to the source held on the stored InfoBean when the item
                // has none.
                source = escapeHtml(info.getSource());
            }
            text = textCss + "<body id=\"par\">" + "<table width='100%' border='0' cellspacing='0' cellpadding='1' height='4' bgcolor='" + AppConfig.accentColor + "'>" + "<tr><td bgcolor='" + AppConfig.accentColor + "'></td></tr></table>" + "<div style='background-color:" + AppConfig.accentColor + ";" + "position:absolute; left:" + AppConfig.textSizeSmall + "; width:inherit; height:30px'>" + "<font style='padding:5px 10px; text-align:center;line-height:27px;font-size: " + AppConfig.textSizeCaption + ";' color='#fff'>" + source + "</font></div>" + "<div style='position:absolute; right:16px;" + "top:0px ;" + "width:inherit;" + "height:30px'>" + "<font id='time' align='right' style='line-height:27px;font-size: " + AppConfig.textSizeCaption + ";color: #808080;'>" + time + "</font></div>" + "<div id='title' align='left' style='color: #333333;" + "font-weight:bold;" + "line-height:34px;" + "font-size: " + AppConfig.textSizeMedium + ";" + " padding-right: " + AppConfig.textSizeSmall + ";" + " padding-left: " + AppConfig.textSizeSmall + ";" + "top:45px; " + "position: relative;  width: inherit;'>" + title + "</div>" + "<div id='zoom' style='color: #333333;" + "line-height:27px;" + "font-size: " + AppConfig.textSizeSubtitle + ";" + " padding-right: " + AppConfig.textSizeSmall + ";" + " padding-left: " + AppConfig.textSizeSmall + ";" + "top:45px; " + "position: relative;  width: inherit;'>" + "<p>" + content + "</p>" + "</div>" + "</body></html>";
        } else if ("3".equals(infoType)) {
            //图集
            Random random = new Random();
            // Picks one of five header colours at random. AppConfig.colorPalette therefore needs
            // at least five entries, and the colour can differ each time the same article is
            // built.
            int i = random.nextInt(5);
            if (source == null || "".equals(source)) {
                source = "";
            }
            text = textCss + "<body id=\"par\">" + "<div  style='background-color:" + AppConfig.colorPalette[i] + ";" + "padding-top:35px;padding-bottom:30px;padding-left:" + AppConfig.textSizeSmall + ";padding-right:" + AppConfig.textSizeSmall + ";" + "color:white'>" + "<div style='font-size: " + AppConfig.textSizeMedium + ";font-weight:bold;line-height:34px;'>" + title + "</div>" + "<div>" + "<span style='font-size: " + AppConfig.textSizeCaption + ";color:white;'>" + time + "</span>" + "<span>" + "&nbsp;&nbsp;&nbsp;&nbsp;" + "</span>" + "<span style='font-size:" + AppConfig.textSizeCaption + ";color:white;'>" + source + "</span>" + "</div>" + "</div>" + "<div id='zoom' style='line-height:27px;font-size: " + AppConfig.textSizeSubtitle + ";" + " padding-right:" + AppConfig.textSizeSmall + ";" + " padding-left: " + AppConfig.textSizeSmall + ";" + "position: relative;" + "width: inherit;'>" + "<p style='text-align:justify;text-justify:inter-ideograph;'>" + content + "</p>" + "</div>" + "</body></html>";
        } else {
            //默认文章
            text = textCss + "<body id=\"par\">" + "<br><table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">" + "<tr><td width=\"4\" valign=\"middle\" bgcolor=\"" + AppConfig.primaryColor + "\"></td>" + "<td valign=\"middle\"><div id='title' style=\"padding-left:" + AppConfig.textSizeSmall + ";padding-right:" + AppConfig.textSizeSmall + ";font-size: " + AppConfig.textSizeMedium + ";color: #333333;font-weight:bold;\">" + title + "</div></td></tr>" + "<tr><td width=\"4\"></td><td valign=\"middle\"><div id='time' style=\"padding:" + AppConfig.textSizeSmall + ";font-size: " + AppConfig.textSizeCaption + ";color: #808080;\">" + time + "&nbsp&nbsp" + source + "</div></td></tr></table>" + "<center style='padding-right: " + AppConfig.textSizeSmall + ";" + " padding-left: " + AppConfig.textSizeSmall + ";'><input style=\"width:100%; outline: none;BORDER-BOTTOM: 0px; BORDER-LEFT: 0px;BORDER-TOP: 0px; BORDER-RIGHT: 0px\" type=\"image\" src=\"file:///android_asset/images/line.png\" /></center>" + "<div id='zoom' style='color: #333333;position: relative;width: inherit;font-size: " + AppConfig.textSizeSubtitle + ";" + " padding-right:" + AppConfig.textSizeSmall + ";" + " padding-left: " + AppConfig.textSizeSmall + ";" + " position: relative; " +
                    " width: inherit;'>" + "<p>" + content + "</p></div>" + "</body></html>";
        }
        // 添加点击图片放大功能
        text += "<script type=\"text/javascript\">" + "var picBrowseNeed = '" + escapeJs(picBrowseNeedStr) + "';" + "var list = '';" + "var images = document.getElementsByTagName(\"img\");" + "for (var k = 0; k < images.length; k++){" + "list = list + images[k].src+';';" + "}" + "c();" + "function c(){" + "for (var j = 0; j < images.length; j++){" + "images[j].onclick = function test() {" + "document.location = 'js://webview?arg1='+list+'&arg2='+this.src+'&arg3='+picBrowseNeed;" + "}" + "}" + "}" + "</script>";

        return text;
    }

    /**
     * 构造请求信息方法
     *
     * @param entity 资讯实体
     * @return 返回请求对象
     */
    public GetRequest buildRequest(InfoBean entity) {
        // Stores the entity so that the next buildHtml uses its type and source.
        info = entity;
        String titleid = entity.getTitleId();
        // One Date supplies both uniquecode and the value passed to EncryptUtils.encrypt for
        // tokenuuid, so the two parameters carry the same millisecond count.
        Date curtime = new Date();
        String identity = AppConfig.getDeviceId();
        return ApiFactory.newGet("interfaces/infocontent.do").addParam("siteid", "1").addParam("version", "3.1.3").addParam("clienttype", "3").addParam("uuid", identity).addParam("uniquecode", curtime.getTime() + "").addParam("tokenuuid", EncryptUtils.encrypt(curtime.getTime() + "TOKEN_SALT_PLACEHOLDER" + identity)).addParam("resourceid", "").addParam("titleid", titleid);
    }

    private static String escapeHtml(String s) {
        // Encodes HTML special characters through TextUtils.htmlEncode and returns null unchanged,
        // leaving the caller to deal with it.
        return s == null ? null : TextUtils.htmlEncode(s);
    }

    public static String escapeJs(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < 0x20 || c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>'
                    || c == '&' || c == '\u2028' || c == '\u2029') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
