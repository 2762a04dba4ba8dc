# Puts the classes of the AARs that Maven copied into target/classes and compiles the app's
# resources with theirs into target/app.ap_ and the R classes into target/r.
set -e
mkdir -p target/classes target/r
res= packages=io.presage
for aar in target/aar/*.aar; do
  dir=${aar%.aar}
  rm -rf $dir && unzip -q $aar -d $dir
  [ ! -f $dir/classes.jar ] || unzip -qo $dir/classes.jar -d target/classes
  [ ! -d $dir/res ] || res="$res -S $dir/res"
  packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $dir/AndroidManifest.xml)
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J target/r -F target/app.ap_ --extra-packages $packages
