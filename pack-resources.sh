#!/bin/sh
# Packs the manifest and src/main/res into target/app.apk under the ids that R.java holds,
# and takes androidx.test:monitor's classes out of its AAR for the tests.
# Arguments: the Android jar to link against, the monitor AAR.
set -e
mkdir -p target/ids/values
awk 'BEGIN { print "<resources>" }
  /class [a-z]+ \{/ { type = $5 }
  /static int/ { name = $4; if (type == "style") gsub("_", ".", name)
    printf "<public type=\"%s\" name=\"%s\" id=\"0x%08x\" />\n", type, name, $6 }
  END { print "</resources>" }' src/main/java/ru/selvazo/app/R.java > target/ids/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S src/main/res -S target/ids --auto-add-overlay \
  -I "$1" -F target/app.apk
cd target && jar xf "$2" classes.jar
