package com.eldero.android.product.component.singleinfo;

import com.eldero.android.complat.api.ApiFactory;
import com.eldero.android.complat.request.GetRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.common.AppConfig;
import com.eldero.android.product.component.article.ArticleHtmlBuilder;
import com.eldero.android.product.component.article.ArticleItem;

import java.util.Date;

class SingleInfoHelper {

    /**
     * Puts the item title into a bold header div and newsdesc into the div with id 'zoom', both as
     * raw HTML. The zoom div starts at textSizeSubtitle, the same size preference 1 chooses.
     */
    public String buildHtml(String newsdesc,ArticleItem articleItem){
        String picList = buildPicList(articleItem);
        String bodyDivTitle = articleItem.getTitle();
        // doZoom finds the element with id 'zoom' defined in the body below, so it has to be
        // called after the page has loaded. The body font comes from the app's asset folder.
        String headerhtml = "<meta name='viewport' content='width=device-width,initial-scale=1, minimum-scale=1.0, maximum-scale=1.0, user-scalable=yes'>" +
                "<meta charset=\"utf-8\">" +
                "<script type=\"text/javascript\">" +
                "function doZoom(fontSize, lineHeight){ " +
                "var divNode = document.getElementById('zoom');" +
                "divNode.style.fontSize=fontSize;" +
                "divNode.style.lineHeight=lineHeight;" +
                "}" +
                "</script>" +
                "<style type=\"text/css\">" +
                "body {padding:0px;margin: 0px;font-family: KannadaSangamMN;font-color: #333333;word-wrap: break-word;overflow: auto;background: #FFFFFF; text-indent: 0em;}" +
                "@font-face {" +
                "       font-family: KannadaSangamMN;" +
                "      src:url(file:///android_asset/fonts/fzltzh.ttf);" +
                "  }" +
                "img {border:1px solid #eee;height:auto;max-width: 100%;width:expression(this.width > 100% ? '100%' : this.width+'px');}" +
                "a {text-decoration: none;}" +
                "* {-webkit-tap-highlight-color: rgba(0,0,0,0);}" +
                "</style>";
        String html = "<!DOCTYPE  html>" +
                "<head>" +
                headerhtml +
                "</head>" +
                "<body>" +
                "<br>" +
                "<div style='padding-left:" + AppConfig.textSizeSmall +
                ";padding-right:" + AppConfig.textSizeSmall + ";" +
                "font-size: " + AppConfig.textSizeMedium + ";color: #333333;font-weight:bold;" +
                "font-weight:bold;line-height:34px;'>" +
                bodyDivTitle +
                "</div>" +
                "<div id='zoom' style='color: #333333;position: relative;width: inherit;font-size: "
                + AppConfig.textSizeSubtitle + "; "+"padding-right:" + AppConfig.textSizeSmall
                + "; padding-left: " + AppConfig.textSizeSmall
                + "; position: relative;  width: inherit;'>" +
                "<p>" +
                newsdesc +
                "</p> </div>" +
                "</body>" +
                "</html>";
        html = html +
                "<script type=\"text/javascript\">" +
                "var picBrowseNeed = '" + ArticleHtmlBuilder.escapeJs(picList) + "';" +
                "var list = '';" +
                "var images = document.getElementsByTagName(\"img\");" +
                "for (var k = 0; k < images.length; k++){"
                + "list = list + images[k].src+';'" +
                ";}" +
                "c();" +
                "function c(){for (var j = 0; j < images.length; j++){" +
                "images[j].onclick = function test() {" +
                "document.location = 'js://webview?arg1='+list+'&arg2='+this.src+'&arg3='+picBrowseNeed;" +
                "}" +
                "}" +
                "}" +
                "</script>";
        return html;
    }

    /**
     * Joins the picture info and the title with a semicolon. For example, "x" and "T" give "x;T";
     * a null value is appended as the text "null".
     */
    private String buildPicList(ArticleItem item){
        StringBuffer picList = new StringBuffer();
        String listTitle =item.getTitle();
        return ""+picList.append(item.getPicsInfo()).append(";").append(listTitle);
    }

    public GetRequest requestContent(String resourceId){
        // One Date supplies both uniquecode and tokenuuid, so the token is always computed from
        // the same timestamp that is sent. tokenuuid is EncryptUtils output over that timestamp, a
        // fixed string and the device ID.
        Date date = new Date();
        String deviceId = AppConfig.getDeviceId();
        return ApiFactory.newGet("interfaces/infocontent.do")
                .addParam("siteid","1")
                .addParam("version", "3.1.3")
                .addParam("clienttype","3")
                .addParam("uuid", deviceId)
                .addParam("uniquecode",date.getTime() + "")
                .addParam("tokenuuid", EncryptUtils.encrypt(date.getTime()+"TOKEN_SALT"+deviceId))
                .addParam("resourceid", resourceId)
                .addParam("titleid","");
    }

}
