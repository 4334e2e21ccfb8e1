#!/usr/bin/env bash
# Starts the program: the replacement server (started here, stopped after), then the app's
# application and MainActivity in Robolectric (src/test/java/app/start/StartScreen.kt), which print
# the texts the screen shows and save a screenshot. Extra arguments go to Maven (e.g. -o).
set -euo pipefail
cd "$(dirname "$0")/.."
png="$PWD/target/start-screen.png"
bash stubs/server/server.sh start
trap 'bash stubs/server/server.sh stop' EXIT
mvn -B -q test -Dtest=StartScreen -Dsurefire.failIfNoSpecifiedTests=false -Dstart.screenshot="$png" "$@"
echo "screenshot: $png"
