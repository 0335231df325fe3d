// Stand-in for Firebase App Indexing's Indexable: an item of the app's content to index, its name,
// url, image and description.
package com.google.firebase.appindexing;

/**
 * Builds an index item; a name or URL left unset stays null here, where Firebase's builder throws
 * on build.
 */
public class Indexable {

    private final String name, url, image, description;

    private Indexable(Builder builder) {
        name = builder.name;
        url = builder.url;
        image = builder.image;
        description = builder.description;
    }

    @Override
    public String toString() {
        return name + " <" + url + "> " + description + " [" + image + "]";
    }

    public static class Builder {

        private String name, url, image, description;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setImage(String image) {
            this.image = image;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Indexable build() {
            return new Indexable(this);
        }
    }
}
