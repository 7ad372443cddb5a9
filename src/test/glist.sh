set -e
mvn -q package dependency:copy-dependencies
echo glist | java -Dfile.encoding=UTF-8 -cp 'target/dependency/*' stubs/Proxy.java lobby:Alice pvp:Bob:staff lobby:Carol:staff hub | diff src/test/glist.txt -
