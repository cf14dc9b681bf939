#!/bin/sh
# Unpacks the AARs that Maven copied to target/aar: their classes go into target/classes,
# their res/ folders and packages go to Debian's aapt, which makes R and target/resources.ap_.
set -e
mkdir -p target/classes target/generated-sources/r
res=""
packages=""
for aar in target/aar/*.aar; do
	dir="${aar%.aar}"
	rm -rf "$dir"
	unzip -q "$aar" -d "$dir"
	if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d target/classes; fi
	if [ -d "$dir/res" ]; then
		res="$res -S $dir/res"
		packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
	fi
done
aapt package -f -m --auto-add-overlay --extra-packages "${packages#:}" -J target/generated-sources/r \
	-M src/main/AndroidManifest.xml -S src/main/res $res \
	-I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_
