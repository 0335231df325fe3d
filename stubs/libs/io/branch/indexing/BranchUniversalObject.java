// Stand-in for the Branch SDK's BranchUniversalObject: a piece of content to share. Its link is
// made here without Branch's servers: the manifest's link host, path "share", and the content
// metadata as query parameters.
package io.branch.indexing;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

import io.branch.referral.Branch;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.LinkProperties;

public class BranchUniversalObject {

    private String title, description, imageUrl;
    private ContentMetadata metadata = new ContentMetadata();

    public BranchUniversalObject setTitle(String title) {
        this.title = title;
        return this;
    }

    public BranchUniversalObject setContentDescription(String description) {
        this.description = description;
        return this;
    }

    public BranchUniversalObject setContentImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public BranchUniversalObject setContentMetadata(ContentMetadata metadata) {
        this.metadata = metadata;
        return this;
    }

    /** Calls back at once, e.g. https://link.meditation.example/share?isLocal=1&filePath=relaxation.mp3&type=2 */
    public void generateShortUrl(Context context, LinkProperties linkProperties, Branch.BranchLinkCreateListener callback) {
        Uri.Builder link = Uri.parse(Branch.LINK_BASE + "share").buildUpon();
        for (Map.Entry<String, String> entry : metadata.getCustomMetadata().entrySet())
            link.appendQueryParameter(entry.getKey(), entry.getValue());
        callback.onLinkCreate(link.build().toString(), null);
    }
}
