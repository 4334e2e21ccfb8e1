#!/usr/bin/env bash
# Builds the app and runs its Robolectric tests against the replacement server (started here, stopped after).
set -euo pipefail
cd "$(dirname "$0")/.."
bash stubs/server/server.sh start
trap 'bash stubs/server/server.sh stop' EXIT
mvn -B test "$@"
